/*
 * Runs an interactive squad draft screen, where the user may pick a formation, then fills the
 * lineup's slots one round at a time by choosing from five revealed card options, optionally picks
 * a manager the same way, and finally submits the squad. A DraftHost supplies the settings, card
 * data and persistence callbacks. setupView wires the views and either shows the formation choice
 * or calls init, which builds the Lineup and the SquadFieldView board. Each round builds five
 * reveal animators whose end listeners enable the option's click handlers, and the shared
 * awaitingPick flag lets only one choice count per round. Filled slots can be selected and
 * swapped, and every change is pushed to the host through saveDraft.
 */
package app.draft;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.activity.CardViews;
import app.cards.Card;
import app.cards.CardSet;
import app.cards.NumberedEntry;
import app.cards.Pack;
import app.cards.Player;
import app.cards.ResourceIndex;
import app.cards.Reward;
import app.nav.AnimationStartListener;
import app.nav.AnimatorEndListener;
import app.util.AnimUtils;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.SquadShieldType;
import com.smoqgames.belvelin23.R;

import glyph.SquadFieldView;

import belvelin.pick.PickSetAnimator;

import app.toast.Toaster;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DraftFragment extends BaseFragment {

    /**
     * Assigned only in newInstance; setupView and most handlers call it without a null check,
     * while onStop does check it.
     */
    private DraftHost host;
    /**
     * Built in init and null before that, for example while a formation pick is still pending.
     */
    private Lineup draft;
    /**
     * Source of the candidate cards and managers for each round; taken from the settings when no
     * formation pick is pending, or from the host once a formation is chosen.
     */
    private SquadSource packOptions;
    private AppContainer squadData;
    private ResourceIndex formationSource;
    private LinkedHashMap<String, Integer> formationIcons = new LinkedHashMap<>();
    /**
     * Board index of the slot currently blinking while it waits for a swap partner, or -1 when
     * none is selected.
     */
    private int selectedSlot = -1;
    private TextView timerText;
    private TextView challengeInfoText;
    private ViewGroup formationLayout;
    private View playerLayout;
    private View subAndResScroll;
    /**
     * Set while the substitutes panel slides, so taps during the 500 ms slide are dropped.
     */
    private boolean subAndResAnimating = false;
    /**
     * Flipped only when the slide ends.
     */
    private boolean subAndResExpanded = true;

    private boolean managerAnimating = false;
    private boolean managerExpanded = true;

    /**
     * Entry 0 is the title text and the other five are the option containers, so setPickerVisible
     * shows or hides all six together.
     */
    private static int[] playerOptionIds = new int[]{R.id.choose_player, R.id.draft_player_option1, R.id.draft_player_option2, R.id.draft_player_option3, R.id.draft_player_option4, R.id.draft_player_option5};
    private View finishButton;
    private View managerButton;
    private TextView titleText;
    private ImageView collapseExpandImage;
    private View showSubAndRes;
    private ViewGroup managerScroll;
    private ImageView collapseExpandManagerImage;
    private ViewGroup showManager;
    /**
     * Kept so the finish click can cancel the endlessly repeating pulse.
     */
    private ObjectAnimator pulseAnimator;

    /**
     * True from the start of a pick round until a click consumes it; it blocks board taps and
     * makes the option handlers act once.
     */
    private boolean awaitingPick = false;
    private SquadFieldView draftBoard;
    /**
     * True while init plays the opening card animation for a random start; it blocks board taps
     * until offerPressAndHold or init clears it.
     */
    private boolean sessionStarting = false;
    /**
     * Reveal animators of the current round, cancelled after a choice is made.
     */
    private List<Animator> pendingAnimations = new ArrayList<>();
    private PickSetAnimator transitionHelper;

    public static DraftFragment newInstance(DraftHost host) {
        DraftFragment frag = new DraftFragment();
        frag.host = host;
        return frag;
    }

    /**
     * Ignored while the session is starting, while a pick is awaited, or when read-only. For an
     * empty slot, any pending selection is cleared first: toggleSelection on the selected slot
     * itself takes its equal-slot branch, which stops the blink and resets the selection to -1.
     * For example, with slot 3 selected, tapping empty slot 7 clears 3 and then starts a pick
     * round for 7. For a filled slot, toggleSelection either selects the slot or swaps it with the
     * current selection.
     */
    private void handleSlotTap(int index) {
        if (sessionStarting || awaitingPick || isReadOnly()) return;
        if (!draft.hasPlayerAt(index)) {
            if (selectedSlot != -1) toggleSelection(selectedSlot);
            startPlayerPick(index);
        } else {
            toggleSelection(index);
        }
    }

    /**
     * Acts only when the board has a view for the index. It stops the blink, removes the player,
     * persists the lineup and redraws just that slot.
     */
    private void clearSlot(int index) {
        View v = draftBoard.getCardView(index);
        if (v != null) {
            v.clearAnimation();
            draft.removePlayer(index);
            saveDraft();
            draftBoard.refreshSlots(index);
        }
    }

    private void saveDraft() {
        host.updateDraft(draft);
    }

    /**
     * Shows or hides the picker layout together with every view in playerOptionIds.
     */
    private void setPickerVisible(boolean visible) {
        playerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        for (int id : playerOptionIds) {
            rootView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up the club pack by the given id; when none exists, the icon stays null, so the logo
     * background is cleared.
     */
    private void bindClub(int version, View clubLogo, TextView clubTextView) {
        ViewUtils vu = new ViewUtils(activity);
        Pack team = squadData.getTeams().getPack(version);
        Drawable icon = null;
        if (team != null) {
            clubTextView.setText(team.label);
            icon = vu.getDrawableIfEnabled(team.id);
        } else {
            clubTextView.setText(StringDecoder.decode(new byte[]{}));
        }
        clubLogo.setBackground(icon);
    }

    /**
     * A league logo is drawn only when the reward is marked visible; otherwise, or when no league
     * is found, the background is cleared.
     */
    private void bindLeague(int series, TextView leagueTextView, View leagueLogo) {
        ViewUtils vu = new ViewUtils(activity);
        Reward league = squadData.getPlayerRepo().getReward(series);
        if (league != null) {
            leagueTextView.setText(league.category);
            if (league.visible) {
                leagueLogo.setBackground(vu.loadDrawableIfEnabled(league.id));
            } else {
                leagueLogo.setBackground(null);
            }
        } else {
            leagueLogo.setBackground(null);
            leagueTextView.setText(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Looks the nation up by number and resolves its name through getStringOrThrow on the entry's
     * code.
     */
    private void bindNation(int version, ImageView nationLogo, TextView nationTextView) {
        ViewUtils vu = new ViewUtils(activity);
        NumberedEntry it = squadData.getCardsData().getById(version);
        if (it != null) {
            nationLogo.setImageDrawable(vu.loadNumberedDrawable(version));
            nationTextView.setText(vu.getStringOrThrow(it.code));
        } else {
            nationTextView.setText(StringDecoder.decode(new byte[]{}));
            nationLogo.setImageDrawable(null);
        }
    }

    /**
     * Builds five manager reveals; option n reads reward entry n-1, so entries 0 to 4 are shown.
     * The animators start inside buildManagerReveal, before the picker is made visible here.
     */
    private void startManagerPick() {
        showProgress(R.raw.player_pick_start_sound);
        awaitingPick = true;
        List<Animator> animators = new ArrayList<>();
        animators.add(buildManagerReveal(R.id.draft_player_option1, 1));
        animators.add(buildManagerReveal(R.id.draft_player_option2, 2));
        animators.add(buildManagerReveal(R.id.draft_player_option3, 3));
        animators.add(buildManagerReveal(R.id.draft_player_option4, 4));
        animators.add(buildManagerReveal(R.id.draft_player_option5, 5));
        pendingAnimations = animators;
        setPickerVisible(true);
    }

    /**
     * A slot of -1 marks the opening round: buildPlayerReveal then draws from the starting cards
     * and takes each target slot from the pack. Otherwise all five options are candidates for the
     * given slot.
     */
    private void startPlayerPick(int slot) {
        showProgress(R.raw.player_pick_start_sound);
        awaitingPick = true;
        List<Animator> animators = new ArrayList<>();
        animators.add(buildPlayerReveal(R.id.draft_player_option1, 1, slot));
        animators.add(buildPlayerReveal(R.id.draft_player_option2, 2, slot));
        animators.add(buildPlayerReveal(R.id.draft_player_option3, 3, slot));
        animators.add(buildPlayerReveal(R.id.draft_player_option4, 4, slot));
        animators.add(buildPlayerReveal(R.id.draft_player_option5, 5, slot));
        pendingAnimations = animators;
        setPickerVisible(true);
    }

    private void showError(String title, String message) {
        showMessage2(message);
    }

    /**
     * Stops with an error unless the squad is full. Otherwise the summed link chemistry plus the
     * lineup chemistry is passed to onCardRemoved before the host is told the draft is complete
     * and is handed the lineup.
     */
    private void finishDraft() {
        if (!draft.isFullSquad()) {
            showError(activity.getString(R.string.error), activity.getString(R.string.need_23_players_to_finish_draft));
            return;
        }
        int linkPlayerBonus = draft.sumLinkChemistry();
        int chemistry = draft.getChemistry();
        host.onCardRemoved(linkPlayerBonus + chemistry);
        host.onDraftCompleted();
        host.submitDraft(draft);
    }

    /**
     * Makes the finish button visible and pulses it forever, reversing on each repeat; the finish
     * click cancels the pulse.
     */
    private void startFinishPulse() {
        finishButton.setVisibility(View.VISIBLE);
        pulseAnimator = AnimUtils.pulseOvershoot(finishButton, 310);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.start();
    }

    /**
     * A slide is skipped while another one is running. When expanded, the factor -1 moves both
     * views up by the panel height; when collapsed, they move down. For example, a height of 400
     * gives a shift of -400. hidePanelsOffscreen first pushes this panel down by its height, so
     * the first toggle brings it back into view.
     */
    private void toggleSubAndRes() {
        if (!isAdded()) return;
        if (subAndResAnimating) {
            return;
        }
        subAndResAnimating = true;
        int height = subAndResScroll.getHeight();
        int mul = -1;
        if (!subAndResExpanded) {
            mul = 1;
        }
        int h2 = mul * height;
        // Both views use the same 500 ms duration, so only the second one needs an end listener to
        // clear the flag and update the icon.
        subAndResScroll.animate().translationYBy(h2).setDuration(500).start();
        showSubAndRes.animate().translationYBy(h2).setDuration(500).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set when the slide begins, so the panel is drawn as it moves in.
                subAndResScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                subAndResAnimating = false;
                subAndResExpanded = !subAndResExpanded;

                collapseExpandImage.setImageResource(subAndResExpanded ? R.drawable.ic_expand : R.drawable.ic_collapse);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Same guarded slide as the substitutes panel, but with the opposite sign: when expanded, the
     * panel moves down by its height. hidePanelsOffscreen first moves this panel up by its height,
     * so for example a height of 300 makes the first toggle shift it +300, back to where it was
     * laid out.
     */
    private void toggleManager() {
        if (!isAdded()) return;
        if (managerAnimating) {
            return;
        }
        managerAnimating = true;
        int height = managerScroll.getHeight();
        int mul = -1;
        if (managerExpanded) {
            mul = 1;
        }
        int h2 = mul * height;
        managerScroll.animate().translationYBy(h2).setDuration(500).start();
        showManager.animate().translationYBy(h2).setDuration(500).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                managerScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                managerAnimating = false;
                managerExpanded = !managerExpanded;

                collapseExpandManagerImage.setImageResource(managerExpanded ? R.drawable.ic_collapse : R.drawable.ic_expand);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Needs at least five formation options, since indexes 0 to 4 are read directly. The picker
     * layout is not toggled here, because setupView has already made the formation layout visible.
     */
    private void startFormationPick() {
        awaitingPick = true;
        showProgress(R.raw.player_pick_start_sound);
        List<CardSet> formations = host.getDraftSettings().formationOptions;
        List<Animator> animators = new ArrayList<>();
        animators.add(buildFormationCard(formations.get(0), R.id.draft_formation_option1, 0));
        animators.add(buildFormationCard(formations.get(1), R.id.draft_formation_option2, 1));
        animators.add(buildFormationCard(formations.get(2), R.id.draft_formation_option3, 2));
        animators.add(buildFormationCard(formations.get(3), R.id.draft_formation_option4, 3));
        animators.add(buildFormationCard(formations.get(4), R.id.draft_formation_option5, 4));
        pendingAnimations = animators;
    }

    /**
     * Looks up the formation by name and rebuilds the lineup from the already picked indices, then
     * creates the board with handleSlotTap as its tap callback. This must run before any method
     * that reads draft or draftBoard.
     */
    private void init(String dealerName, List<Integer> indicesFromPack) {
        sessionStarting = true;
        CardSet formationData = formationSource.lookup(dealerName);
        draft = LineupFactory.buildSquadWithChemistry(formationData, indicesFromPack, null, squadData.getDealer(), true, false, squadData.getDealer().getSelectedCard(), 0);
        draft.setExtendedFormula(true);
        draft.setHasReserves(host.getDraftSettings().squadRules);
        DraftFragment ctx = this;
        draftBoard = new SquadFieldView(activity, rootView, dealerName, host.getSquadShieldType(), true, draft, slot -> ctx.handleSlotTap(slot), null, null, null);

        // A manager id of 0 means none has been chosen yet.
        int manager = host.getDraftSettings().managerId;
        if (manager != 0) {
            RewardRegistry.RewardEntry entry = RewardRegistry.findEntry(manager);
            placeManager(entry);
        }
        // A full, editable squad with a link already set can be finished, so the finish button
        // starts pulsing right away.
        if (hasPendingPlayerPicks()) {
            startFinishPulse();
        }
        rootView.findViewById(R.id.show_sub_and_res_button).setOnClickListener(v -> ctx.onSubToggleClick(v));
        // Only an editable random start with an empty squad gets the opening round automatically,
        // after the board's intro animation; sessionStarting stays true until offerPressAndHold
        // clears it. In every other case taps are unblocked at once.
        if (draft.getPlayers().isEmpty() && !isReadOnly() && host.isRandomStart()) {
            draftBoard.animateCards(() -> {
                ctx.offerPressAndHold();
            });
        } else {
            sessionStarting = false;
            draftBoard.animateCards();
        }
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.draft_layout, container, false);
    }

    /**
     * Saves the draft through the host whenever the fragment stops; this passes null if init has
     * not run yet.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (host != null) {
            host.saveDraftState(draft);
        }
    }

    /**
     * Wires every view and listener, calls host.onDraftReady, and then reads the settings to
     * decide between the formation pick and init.
     */
    @Override
    protected void setupView() {
        transitionHelper = new PickSetAnimator(this, getResources());
        squadData = host.getSquadData();
        formationSource = squadData.getLeagues();
        ViewGroup chemistryButton = rootView.findViewById(R.id.chemistry_button);
        // Shield types other than the four handled here leave the chemistry button as the layout
        // defines it.
        if (host.getSquadShieldType() == SquadShieldType.DRAFT) {
            chemistryButton.setVisibility(View.VISIBLE);
        } else if (host.getSquadShieldType() == SquadShieldType.TOTW) {
            chemistryButton.setVisibility(View.INVISIBLE);
        } else if (host.getSquadShieldType() == SquadShieldType.SBC || host.getSquadShieldType() == SquadShieldType.DRAFT_MINIGAME) {
            chemistryButton.setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.chemistry_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TimedSquadFragment.showChemistryDialog(DraftFragment.this, draft, activity.getLayoutInflater());
            }
        });
        // Options 1, 3 and 5 get the odd background and options 2 and 4 the even one, so the five
        // rows alternate.
        ViewUtils.setBackgroundResources(rootView,
                R.drawable.draft_option_odd,
                R.id.draft_player_option1,
                R.id.draft_player_option3,
                R.id.draft_player_option5,
                R.id.draft_formation_option1,
                R.id.draft_formation_option3,
                R.id.draft_formation_option5);
        ViewUtils.setBackgroundResources(rootView,
                R.drawable.draft_option_even,
                R.id.draft_player_option2,
                R.id.draft_player_option4,
                R.id.draft_formation_option2,
                R.id.draft_formation_option4);
        formationLayout = rootView.findViewById(R.id.choose_formation_layout);
        playerLayout = rootView.findViewById(R.id.choose_player_layout);
        timerText = rootView.findViewById(R.id.draft_timer);
        challengeInfoText = rootView.findViewById(R.id.draft_challenge_info);
        formationIcons = SquadFieldView.getFormationImages();
        finishButton = rootView.findViewById(R.id.draft_menu_finish);
        managerButton = rootView.findViewById(R.id.draft_menu_manager);
        titleText = rootView.findViewById(R.id.choose_player);
        // Stays hidden until startFinishPulse shows it.
        finishButton.setVisibility(View.GONE);
        // In read-only mode neither the finish button nor the manager button gets a listener.
        if (!isReadOnly()) {
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pulseAnimator != null) {
                        pulseAnimator.cancel();
                    }
                    finishDraft();
                }
            });
            managerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A manager may be chosen only after allPlayersChosen, that is, once the squad
                    // is full and no link is set yet.
                    if (!allPlayersChosen()) {
                        Toaster.makeText(activity, R.string.choose_all_players_first, 1).show();
                    } else {
                        titleText.setText(R.string.choose_a_manager);
                        startManagerPick();
                    }
                }
            });
        }
        subAndResScroll = rootView.findViewById(R.id.sub_and_res_scrollview);
        showSubAndRes = rootView.findViewById(R.id.show_sub_and_res);
        collapseExpandImage = rootView.findViewById(R.id.collapse_expand_image);
        managerScroll = rootView.findViewById(R.id.manager_scrollview);
        showManager = rootView.findViewById(R.id.show_manager);
        collapseExpandManagerImage = rootView.findViewById(R.id.collapse_expand_manager_image);
        host.onDraftReady();
        DraftSettings options = host.getDraftSettings();
        // Formation choice is deferred through addRootLayoutListener, because buildFormationCard
        // reads view widths, which are zero before a layout pass. Otherwise the saved formation
        // and picks go straight to init.
        if (!isReadOnly()) {
            if (options.formationPickPending) {
                formationLayout.setVisibility(View.VISIBLE);
                DraftFragment ctx = this;
                addRootLayoutListener(() -> ctx.showFormationPick());
            } else {
                packOptions = host.getDraftSettings().optionPack;
                titleText.setText(R.string.choose_a_player);
                DraftFragment ctx = this;
                ctx.init(options.formationName, options.pickedIndices);
            }
        } else {
            DraftFragment ctx = this;
            ctx.init(options.formationName, options.pickedIndices);
        }
        View manager_button = rootView.findViewById(R.id.manager_button);
        DraftFragment ctx = this;
        // Panel heights are known only after layout, so the panels are moved offscreen from a
        // layout listener.
        addRootLayoutListener(() -> ctx.hidePanelsOffscreen());
        // With no manager and a read-only draft, the whole manager panel and its toggle are hidden
        // instead of getting a click listener.
        if (host.getDraftSettings().managerId == 0 && host.getDraftSettings().readOnly) {
            managerScroll.setVisibility(View.GONE);
            showManager.setVisibility(View.GONE);
            collapseExpandManagerImage.setVisibility(View.GONE);
            manager_button.setVisibility(View.GONE);
        } else {
            manager_button.setOnClickListener(v -> ctx.onManagerToggleClick(v));
        }
    }

    /**
     * End listener for a manager option reveal. The click handler is attached only once the reveal
     * finishes, so an option cannot be chosen mid-animation.
     */
    private class FormationSlotListener extends AnimatorEndListener {

        private final RewardRegistry.RewardEntry manager;
        private final View slotView;
        private Runnable onPicked;

        public FormationSlotListener(View slotView, Runnable r, RewardRegistry.RewardEntry manager) {
            this.slotView = slotView;
            this.manager = manager;
            this.onPicked = r;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            slotView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only the first click of a round counts. It stops the helper's animations,
                    // places the manager, reports the manager id to the host, and clears the
                    // options. It then either starts the finish pulse or, when every player is
                    // chosen and the manager panel is expanded, slides that panel. Finally it
                    // cancels the round's remaining reveals.
                    if (awaitingPick) {
                        onPicked.run();
                        awaitingPick = false;
                        getOuter().placeManager(manager);
                        host.onFormationChosen(manager.id);
                        setPickerVisible(false);
                        resetAllOptions();
                        if (hasPendingPlayerPicks()) {
                            startFinishPulse();
                        } else if (allPlayersChosen() && managerExpanded) {
                            toggleManager();
                        }
                        for (Animator animator : pendingAnimations) {
                            animator.cancel();
                        }
                    }
                }
            });
        }

        final DraftFragment getOuter() {
            return DraftFragment.this;
        }
    }

    /**
     * End listener for a player option reveal. It enables a click to commit the choice and a
     * press-and-hold to preview the player in its slot until release.
     */
    private class PlayerSlotListener extends AnimatorEndListener {

        private final Card player;
        private final View slotView;
        private final int slotIndex;
        /**
         * Set by the long press so that the following ACTION_UP knows to undo the preview.
         */
        private boolean pendingLongPress = false;
        private Runnable onPicked;

        public PlayerSlotListener(View slotView, Runnable r, Card player, int slotIndex) {
            this.slotView = slotView;
            this.player = player;
            this.slotIndex = slotIndex;
            this.onPicked = r;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            slotView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Commits the player into the target slot, saves, and closes the round. The
                    // title is reset because a manager round may have changed it.
                    if (awaitingPick) {
                        onPicked.run();
                        awaitingPick = false;
                        titleText.setText(R.string.choose_a_player);
                        getOuter().placePlayer(player, slotIndex);
                        saveDraft();
                        setPickerVisible(false);
                        resetAllOptions();
                        if (hasPendingPlayerPicks()) {
                            startFinishPulse();
                        } else if (allPlayersChosen() && managerExpanded) {
                            toggleManager();
                        }
                        for (Animator animator : pendingAnimations) {
                            animator.cancel();
                        }
                    }
                }
            });
            slotView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    // A preview places the player without saving and hides the picker so the board
                    // can be seen. The helper's animations are stopped here too.
                    pendingLongPress = true;
                    onPicked.run();
                    getOuter().placePlayer(player, slotIndex);
                    setPickerVisible(false);
                    return true;
                }
            });
            slotView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On release after a preview, and only while the round is still open, the slot
                    // is cleared again (which saves) and the picker reappears. For example,
                    // holding option 2 for slot 5 fills slot 5 until the finger lifts, then slot 5
                    // is emptied. Returning false lets the click and long-click handlers still
                    // receive the event.
                    if (pendingLongPress && event.getAction() == MotionEvent.ACTION_UP) {
                        pendingLongPress = false;
                        if (awaitingPick) {
                            getOuter().clearSlot(slotIndex);
                            setPickerVisible(true);
                        }
                    }
                    return false;
                }
            });
        }

        final DraftFragment getOuter() {
            return DraftFragment.this;
        }
    }

    /**
     * Builds a card for the slot and redraws only that slot. It does not persist anything; callers
     * decide whether to call saveDraft.
     */
    private void placePlayer(Card player, int slotIndex) {
        Player card = CardViews.createCardWithOptions(squadData.getDealer(), player, slotIndex, true, null);
        draft.setPlayer(slotIndex, card);
        draftBoard.refreshSlots(slotIndex);
    }

    /**
     * A null manager is ignored. Otherwise the manager becomes the lineup's link, replaces the
     * manager panel's content, and every slot is redrawn. Nothing is saved here.
     */
    private void placeManager(RewardRegistry.RewardEntry manager) {
        if (manager != null) {
            draft.setLink(manager);
            managerScroll.removeAllViews();
            managerScroll.addView(draftBoard.createManagerCard(manager, inflater, managerScroll));
            draftBoard.refreshAll();
        }
    }

    /**
     * Clears one option's texts and animations and removes all three listeners, so a stale option
     * cannot be chosen or previewed in the next round; the card view is removed too.
     */
    private void resetOption(int id) {
        ViewGroup option = rootView.findViewById(id);
        ViewGroup choose_card_holder = option.findViewById(R.id.cardToChoose);
        TextView clubTextView = option.findViewById(R.id.clubTextView);
        clubTextView.setText(StringDecoder.decode(new byte[]{}));
        clubTextView.clearAnimation();
        TextView leagueTextView = option.findViewById(R.id.leagueTextView);
        leagueTextView.setText(StringDecoder.decode(new byte[]{}));
        leagueTextView.clearAnimation();
        TextView nationTextView = option.findViewById(R.id.nationTextView);
        nationTextView.setText(StringDecoder.decode(new byte[]{}));
        nationTextView.clearAnimation();
        option.setOnClickListener(null);
        option.setOnLongClickListener(null);
        option.setOnTouchListener(null);
        choose_card_holder.removeAllViews();
    }

    /**
     * Resets the five player option containers only; the formation options are not touched.
     */
    private void resetAllOptions() {
        resetOption(R.id.draft_player_option1);
        resetOption(R.id.draft_player_option2);
        resetOption(R.id.draft_player_option3);
        resetOption(R.id.draft_player_option4);
        resetOption(R.id.draft_player_option5);
    }

    /**
     * optionIdx is 1-based, so candidate index optionIdx-1 is used. With slot -1 the starting
     * cards supply the candidate and the pack supplies its target slot; otherwise the round cards
     * for that slot are used. Timing example: option 3 gives a delay of 200, so the flip starts at
     * 200 ms and the six labels fade in over 2000 ms starting at 300 ms.
     */
    private Animator buildPlayerReveal(int optionId, int optionIdx, int slot) {
        Card cardView;
        if (slot == -1) {
            cardView = packOptions.getStartingCards().get(optionIdx - 1);
            slot = packOptions.getSelectedIndex(optionIdx - 1);
        } else {
            cardView = packOptions.getRoundCards(slot).get(optionIdx - 1);
        }
        View optionView = rootView.findViewById(optionId);
        ViewGroup choose_card_holder = optionView.findViewById(R.id.cardToChoose);
        Player card = CardViews.createCardWithOptions(squadData.getDealer(), cardView, 0, true, null);
        ViewGroup shieldCard = CardViews.addShieldCardView(activity, card, choose_card_holder, SquadShieldType.DRAFT);
        View clubLogo = optionView.findViewById(R.id.clubLogo);
        TextView clubTextView = optionView.findViewById(R.id.clubTextView);
        bindClub(cardView.variant, clubLogo, clubTextView);
        TextView leagueTextView = optionView.findViewById(R.id.leagueTextView);
        View leagueLogo = optionView.findViewById(R.id.leagueLogo);
        bindLeague(cardView.series, leagueTextView, leagueLogo);
        ImageView nationLogo = optionView.findViewById(R.id.nationLogo);
        TextView nationTextView = optionView.findViewById(R.id.nationTextView);
        bindNation(cardView.version, nationLogo, nationTextView);
        choose_card_holder.addView(shieldCard);
        // Logos and labels start transparent and the card starts invisible, so the reveal
        // animations bring them in.
        clubLogo.setAlpha(0.0f);
        nationLogo.setAlpha(0.0f);
        leagueLogo.setAlpha(0.0f);
        shieldCard.setVisibility(View.INVISIBLE);
        clubTextView.setAlpha(0.0f);
        nationTextView.setAlpha(0.0f);
        leagueTextView.setAlpha(0.0f);
        int delay = (optionIdx - 1) * 100;
        AnimatorSet revealAll = AnimUtils.fadeInAll(2000, clubLogo, nationLogo, leagueLogo, clubTextView, nationTextView, leagueTextView);
        revealAll.setStartDelay(delay + 100);
        AnimatorSet flipAnimation = transitionHelper.startPickAnimation(rootView, shieldCard, optionIdx, revealAll);
        flipAnimation.setStartDelay(delay);
        revealAll.start();
        flipAnimation.start();
        // The listener is added after start, which still works because it reacts only to the end
        // of the animation.
        flipAnimation.addListener(new PlayerSlotListener(optionView, transitionHelper::cancelAll, cardView, slot));
        // Returned so that pendingAnimations can cancel it once a choice is made.
        return flipAnimation;
    }

    /**
     * Same layout and timing as buildPlayerReveal, but option n shows reward entry n-1 and binds
     * the manager's club, league and nation.
     */
    private Animator buildManagerReveal(int optionId, int optionIdx) {
        RewardRegistry.RewardEntry manager = packOptions.getRewardEntry(optionIdx - 1);
        View optionView = rootView.findViewById(optionId);
        ViewGroup choose_card_holder = optionView.findViewById(R.id.cardToChoose);
        ViewGroup managerCard = draftBoard.createManagerCard(manager, inflater, choose_card_holder);
        View clubLogo = optionView.findViewById(R.id.clubLogo);
        TextView clubTextView = optionView.findViewById(R.id.clubTextView);
        bindClub(manager.clubId, clubLogo, clubTextView);
        TextView leagueTextView = optionView.findViewById(R.id.leagueTextView);
        View leagueLogo = optionView.findViewById(R.id.leagueLogo);
        bindLeague(manager.leagueId, leagueTextView, leagueLogo);
        ImageView nationLogo = optionView.findViewById(R.id.nationLogo);
        TextView nationTextView = optionView.findViewById(R.id.nationTextView);
        bindNation(manager.nationId, nationLogo, nationTextView);
        choose_card_holder.addView(managerCard);
        clubLogo.setAlpha(0.0f);
        nationLogo.setAlpha(0.0f);
        leagueLogo.setAlpha(0.0f);
        managerCard.setVisibility(View.INVISIBLE);
        clubTextView.setAlpha(0.0f);
        nationTextView.setAlpha(0.0f);
        leagueTextView.setAlpha(0.0f);
        int delay = (optionIdx - 1) * 100;
        AnimatorSet revealAll = AnimUtils.fadeInAll(2000, clubLogo, nationLogo, leagueLogo, clubTextView, nationTextView, leagueTextView);
        revealAll.setStartDelay(delay + 100);
        AnimatorSet flipAnimation = transitionHelper.startPickAnimation(rootView, managerCard, optionIdx, revealAll);
        flipAnimation.setStartDelay(delay);
        revealAll.start();
        flipAnimation.start();
        flipAnimation.addListener(new FormationSlotListener(optionView, transitionHelper::cancelAll, manager));
        return flipAnimation;
    }

    /**
     * Unlike the player options, the click handler is attached immediately; awaitingPick alone
     * makes sure only the first click counts. The formation name must have an entry in
     * formationIcons, because its value is unboxed here.
     */
    private Animator buildFormationCard(CardSet formation, int optionId, int optionIdx) {
        View optionView = rootView.findViewById(optionId);
        ViewGroup choose_card_holder = optionView.findViewById(R.id.formationBack);
        TextView formationName = optionView.findViewById(R.id.formationName);
        View formationImageView = choose_card_holder.findViewById(R.id.formationIcon);
        formationImageView.setBackgroundResource(formationIcons.get(formation.name));
        formationName.setText(formation.name);
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a formation hides the layout, informs the host, fetches that
                // formation's pack options, and calls init with no picked players, which starts a
                // fresh squad.
                if (awaitingPick) {
                    awaitingPick = false;
                    formationLayout.setVisibility(View.GONE);
                    host.selectFormation(formation.name);
                    packOptions = host.getPackOptions(formation.name);

                    init(formation.name, new ArrayList<>());
                }
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // Start offsets come from integer division; for example, a width of 200 gives 150 for the
        // holder and -150 for the name, and both animate to 0.
        int width = choose_card_holder.getWidth();
        ObjectAnimator flip1 = ObjectAnimator.ofFloat(choose_card_holder, StringDecoder.decode(new byte[]{}), width * 3 / 4, 0);
        ObjectAnimator flip2 = ObjectAnimator.ofFloat(choose_card_holder, StringDecoder.decode(new byte[]{}), 0, 1);
        width = choose_card_holder.getWidth();
        Animator textReveal1 = ObjectAnimator.ofFloat(formationName, StringDecoder.decode(new byte[]{}), width * -3 / 4, 0);
        Animator textReveal2 = ObjectAnimator.ofFloat(formationName, StringDecoder.decode(new byte[]{}), 0, 1);
        // The name animations begin 400 ms into the set's 1000 ms duration, after the holder has
        // started moving.
        textReveal1.setStartDelay(400);
        textReveal2.setStartDelay(400);
        animatorSet.playTogether(flip1, flip2, textReveal1, textReveal2);
        animatorSet.setDuration(1000);
        // Each option starts 150 ms after the one before it; for example, optionIdx 2 waits 150
        // ms.
        int extraDelay = (optionIdx - 1) * 150;
        animatorSet.setStartDelay(extraDelay);
        textReveal1.addListener(new AnimationStartListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The sound plays only if the fragment can still show dialogs when the name starts
                // to move.
                if (isReadyForDialog()) {
                    showProgress(R.raw.card_pick_turn_and_draft_show);
                }
            }
        });
        animatorSet.start();
        return animatorSet;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     * Shifts relative to the current translation: the substitutes panel moves down by its height
     * and the manager panel up by its height. This must run after layout, once the heights are
     * measured.
     */
    private void hidePanelsOffscreen() {
        subAndResScroll.setTranslationY(subAndResScroll.getTranslationY() + subAndResScroll.getHeight());
        managerScroll.setTranslationY(managerScroll.getTranslationY() - managerScroll.getHeight());
    }

    private void onManagerToggleClick(View v) {
        toggleManager();
    }

    private void onSubToggleClick(View v) {
        toggleSubAndRes();
    }

    /**
     * True only for a full, editable squad whose link id is non-zero. It never holds at the same
     * time as allPlayersChosen, and both are false when the squad is not full or the draft is
     * read-only.
     */
    private boolean hasPendingPlayerPicks() {
        return draft.isFullSquad() && !isReadOnly() && draft.getClubLinkId() != 0;
    }

    /**
     * True only for a full, editable squad with no link set yet, which is when the manager pick is
     * allowed.
     */
    private boolean allPlayersChosen() {
        return draft.isFullSquad() && !isReadOnly() && draft.getClubLinkId() == 0;
    }

    private void showFormationPick() {
        startFormationPick();
    }

    /**
     * Runs only while dialogs can be shown. It opens the opening round, shows the press-and-hold
     * hint, and unblocks board taps.
     */
    private void offerPressAndHold() {
        if (!isReadyForDialog()) return;
        startPlayerPick(-1);
        Toaster.makeText(activity, R.string.press_and_hold, 1).show();
        sessionStarting = false;
    }

    public boolean isReadOnly() {
        return host.getDraftSettings().readOnly;
    }

    public Lineup getDraft() {
        return draft;
    }

    /**
     * Three cases. Tapping the selected slot again stops its blink. With nothing selected, a
     * filled slot becomes selected and blinks, and the method returns early so the selection is
     * kept. Otherwise the two slots swap; for example, with slot 4 selected, tapping filled slot 9
     * clears 4's blink, swaps 9 and 4, saves, and redraws both. The first and third cases end with
     * the selection reset to -1.
     */
    private void toggleSelection(int slot) {
        View slotView = draftBoard.getCardView(slot);
        if (selectedSlot == slot) {
            if (slotView != null) slotView.clearAnimation();
        } else if (selectedSlot == -1) {
            if (draft.hasPlayerAt(slot)) {
                selectedSlot = slot;
                slotView.startAnimation(AnimUtils.createBlinkAnimation());
            }
            return;
        } else {
            View prevView = draftBoard.getCardView(selectedSlot);
            if (prevView != null) prevView.clearAnimation();
            draft.swapPlayers(slot, selectedSlot);
            saveDraft();
            draftBoard.refreshSlots(slot, selectedSlot);
        }
        selectedSlot = -1;
    }

    /**
     * Makes the label visible on first use and replaces its text on each call.
     */
    public void showChallengeInfo(String text) {
        challengeInfoText.setVisibility(View.VISIBLE);
        challengeInfoText.setText(text);
    }

    public void showTimer(String s) {
        timerText.setVisibility(View.VISIBLE);
        timerText.setText(s);
    }

    /**
     * Settings read from the host on each access; managerId 0 means no manager, and
     * formationPickPending selects the formation screen in setupView.
     */
    public static class DraftSettings {
        public String formationName;
        public List<Integer> pickedIndices;
        public boolean readOnly;
        public List<CardSet> formationOptions;
        public int managerId;
        public boolean squadRules;
        public SquadSource optionPack;
        public boolean formationPickPending;
    }

    /**
     * Callbacks the fragment depends on. setupView, init and the pick handlers all query it
     * directly, so it must be non-null for the fragment's whole life.
     */
    public interface DraftHost {
        void onCardRemoved(int i);

        void onDraftCompleted();

        void selectFormation(String mode);

        AppContainer getSquadData();

        SquadSource getPackOptions(String mode);

        void onFormationChosen(int number);

        void onDraftReady();

        void saveDraftState(Lineup draft);

        DraftSettings getDraftSettings();

        void updateDraft(Lineup draft2);

        void submitDraft(Lineup draft2);

        boolean isRandomStart();

        SquadShieldType getSquadShieldType();
    }
}
