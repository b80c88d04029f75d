/*
 * Shows a squad on the field with a pulsing action button and an optional timer text, building its
 * lineup from player ids and league data provided by TimedSquadCallbacks. setupView wires every
 * view and builds both the lineup (legacy or slot-based) and the SquadFieldView, so callbacks must
 * be set first; without them setup does nothing. Slot taps go through onSlotClicked, which shares
 * one selected index and saves each swap or removal through notifyCallbacksUpdate. Tapping an
 * empty slot asks the host to replace the player. Static helpers bind a requirements checklist and
 * open the chemistry dialog, which BenchSquadFragment also uses.
 */
package app.draft;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.cards.CardSet;
import app.cards.Player;
import app.dialog.Dialog2;
import app.nav.AnimatorEndListener;
import app.sbc.Requirement;
import app.sbc.SbcConfig;
import app.util.AnimUtils;
import glyph.SquadFieldView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses implement onActionPressed and control the pulse with startTimer and stopTimerAndHide.
 */
public abstract class TimedSquadFragment extends BaseFragment {
    /**
     * Endless reversing pulse on actionButton; it stays null until setupView runs.
     */
    private ObjectAnimator timerAnimator;
    private String title;
    private SquadFieldView gridController;
    private SquadMenu filtersController;
    private TimedSquadCallbacks callbacks;
    /**
     * -1 means no slot is selected.
     */
    private int selectedIndex = -1;
    protected Button menuButton;
    private TextView playTimerText;
    private View removeButton;
    protected Button actionButton;
    protected Lineup squad;

    /**
     * Fills up to seven fixed checklist rows and returns whether every listed requirement is met.
     * Rows past the list size are hidden, and requirements beyond seven are ignored and do not
     * affect the result. A row gets a checkmark only when lineup is non-null and the requirement
     * holds; any other shown row makes the result false. For example, 3 requirements with 2 met
     * hide rows 4 to 7 and return false, and an empty list hides all rows and returns true.
     */
    public static boolean bindRequirements(Lineup lineup, MainActivity activity, List<Requirement> requirements, View view) {
        boolean satisfied = true;
        int[] reqSlots = {R.id.req1, R.id.req2, R.id.req3, R.id.req4, R.id.req5, R.id.req6, R.id.req7};
        for (int i = 0; i < 7; i++) {
            ViewGroup row = (ViewGroup) view.findViewById(reqSlots[i]);
            if (requirements.size() <= i) {
                row.setVisibility(View.GONE);
            } else {
                Requirement req = requirements.get(i);
                ((TextView) row.findViewById(R.id.item_txt)).setText(req.describe(lineup, activity));
                if (lineup != null && req.isMet(lineup, activity)) {
                    ((ImageView) row.findViewById(R.id.item_checkbox)).setImageResource(R.drawable.done_oval);
                } else {
                    satisfied = false;
                }
            }
        }
        return satisfied;
    }

    /**
     * Same menu-to-host bridge as in BenchSquadFragment: each menu action calls one
     * TimedSquadCallbacks method, and saveNewSquad also passes the current squad.
     */
    private SquadMenu createFiltersController() {
        return new SquadMenu(this, this.rootView, new SquadMenu.SquadMenuHost() {

            @Override
            public List<RewardDetails> getSquads() {
                return callbacks.getSquadPlayers();
            }

            @Override
            public void onScreenshot() {
                callbacks.clearSquad();
            }

            @Override
            public void saveSquad(RewardDetails card) {
                callbacks.addPlayer(card);
            }

            @Override
            public void restartSquad() {
                callbacks.submitSquad();
            }

            @Override
            public void saveNewSquad(String name) {
                callbacks.applyFilter(name, squad);
            }

            @Override
            public void deleteSquad(int position) {
                callbacks.removePlayerAt(position);
            }
        });
    }

    /**
     * Idle state: the title button is visible and the remove button is hidden but still takes
     * layout space.
     */
    private void showMenuButton() {
        menuButton.setVisibility( View.VISIBLE);
        removeButton.setVisibility( View.INVISIBLE);
    }

    /**
     * Runs on each root layout pass. filtersController is non-null only when hasFilters held at
     * setup. Unlike the bench variant, this version also asks the host to refresh the squad.
     */
    private void refreshAfterAction() {
        if (callbacks.hasFilters())
            filtersController.resetPanel();
        callbacks.refreshSquad();
        if (callbacks.isEditable()) {
            gridController.animateCards();
            callbacks.setRemoveEnabled( false);
        }
    }

    /**
     * Two-tap selection logic. Tapping the same slot again cancels. Tapping any other slot while
     * one is selected swaps both and saves, even when the target is empty: selecting 2 and then
     * tapping 5 gives swapPlayers(5, 2). An empty slot tapped with nothing selected asks the host
     * to replace it, and a filled slot becomes selected and blinks.
     */
    protected synchronized void onSlotClicked(int slotIndex) {
        View squadView = gridController.getCardView( slotIndex);
        if (selectedIndex == slotIndex) {
            if (squadView != null)
                squadView.clearAnimation();
            showMenuButton();
        } else if (selectedIndex != -1) {
            showMenuButton();
            View squadView2 = gridController.getCardView( selectedIndex);
            if (squadView2 != null)
                squadView2.clearAnimation();
            squad.swapPlayers( slotIndex, selectedIndex);
            notifyCallbacksUpdate();
            gridController.refreshSlots( slotIndex, selectedIndex);
        } else if (!squad.hasPlayerAt( slotIndex)) {
            // The slot's position label from the squad info is passed to the host together with
            // the index; selection stays at -1.
            String type = squad.getSquadInfo().positions.get(slotIndex);
            callbacks.replacePlayer( squad, slotIndex, type);
            return;
        } else {
            selectedIndex = slotIndex;
            squadView.startAnimation( AnimUtils.createBlinkAnimation());
            // The remove button appears only for a card id other than -1.
            if (squad.getPlayer(slotIndex).getCardId() != -1)
                showRemoveButton();
            return;
        }
        // The cancel and swap branches both end with no selection.
        selectedIndex = -1;
    }

    private void showRemoveButton() {
        menuButton.setVisibility( View.GONE);
        removeButton.setVisibility( View.VISIBLE);
    }

    /**
     * The index is cleared first, so the selection always ends. If the card view is missing, the
     * lineup is left untouched and nothing is saved.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            int pos = selectedIndex;
            selectedIndex = -1;
            View squadView = gridController.getCardView( pos);
            showMenuButton();
            if (squadView == null)
                return;

            squadView.clearAnimation();
            squad.removePlayer( pos);
            notifyCallbacksUpdate();
            gridController.refreshSlots( pos);
            onPlayerCleared();
        }
    }

    private void onPlayerCleared() {
    }

    /**
     * Single save point for swaps and removals, which subclasses can override.
     */
    protected void notifyCallbacksUpdate() {
        callbacks.saveSquad( squad);
    }

    /**
     * Fades the slot view out and back in with 250 passed as the duration. The listener handed to
     * fadeOutThenIn puts the player into slotIndex and redraws that slot, and the end of the
     * returned animator redraws the whole field.
     */
    public void animateSlotFill(Player player, int slotIndex) {
        Animator out = AnimUtils.fadeOutThenIn(gridController.getSlotView(slotIndex), 250, new AnimatorEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                squad.setPlayer( slotIndex, player);
                gridController.refreshSlots( slotIndex);
            }
        });
        out.addListener(new AnimatorEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                gridController.refreshAll();
            }
        });
        out.start();
    }

    /**
     * Must run before setupView, which otherwise leaves the views unbound.
     */
    protected void setCallbacks(TimedSquadCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract void onActionPressed();

    /**
     * Does nothing until setupView has bound the timer view; once bound, each call also makes the
     * text visible.
     */
    public void setTimerText(String timer) {
        if (playTimerText != null) {
            playTimerText.setVisibility( View.VISIBLE);
            playTimerText.setText( timer);
        }
    }

    /**
     * Requires setupView to have run, since timerAnimator and actionButton are bound there.
     */
    protected void startTimer() {
        actionButton.setVisibility( View.VISIBLE);
        timerAnimator.start();
    }

    /**
     * Tolerates a missing animator, but actionButton must already be bound.
     */
    protected void stopTimerAndHide() {
        if (timerAnimator != null)
            timerAnimator.cancel();
        actionButton.setVisibility( View.GONE);
    }

    protected TimedSquadCallbacks getCallbacks() {
        return callbacks;
    }

    public Lineup getSquad() {
        return squad;
    }

    /**
     * Hands the current lineup to the host whenever the fragment stops, so swaps and removals made
     * on the field reach it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (callbacks != null) {
            callbacks.onSquadLoaded( squad);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.squad_with_bench_layout, parent, false);
        return view;
    }

    @Override
    protected void setupView() {
        // Without callbacks there is no data to build from, so the views stay unbound.
        if (callbacks == null) { return; }
        title = callbacks.getTitle();
        playTimerText = (TextView) rootView.findViewById(R.id.play_timer);
        View subBenchView = rootView.findViewById(R.id.sub_and_res);
        // The bench and reserves panel of the shared layout is hidden in this fragment.
        subBenchView.setVisibility( View.GONE);
        actionButton = (Button) rootView.findViewById(R.id.action_button);
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A press stops the pulse before the subclass handles the action.
                if (timerAnimator != null)
                    timerAnimator.cancel();
                TimedSquadFragment.this.onActionPressed();
            }
        });
        timerAnimator = AnimUtils.pulseOvershoot(actionButton, 310);
        // The pulse repeats without end and reverses each cycle; it starts only in startTimer.
        timerAnimator.setRepeatCount(-1);
        timerAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        removeButton = rootView.findViewById(R.id.remove_button);
        removeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clearSelection();
            }
        });
        menuButton = (Button) rootView.findViewById(R.id.menu_button);
        menuButton.setText(title);
        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callbacks.onMenuClicked();
            }
        });
        List<Integer> allPlayerIds = callbacks.getPlayerIds();
        // The card set is looked up by the title in the league data of the host's filter config.
        CardSet cardSet = callbacks.getFilterConfig().getLeagues().lookup(title);
        // Legacy mode builds with chemistry, passing an empty extra list, false flags, null and 0;
        // otherwise the lineup is built straight from the slot ids.
        Lineup squad2 = callbacks.isLegacy()
                ? LineupFactory.buildSquadWithChemistry(cardSet, allPlayerIds, new ArrayList(), callbacks.getFilterConfig().getDealer(), false, false, null, 0)
                : LineupFactory.buildSquadFromSlots(cardSet, allPlayerIds, callbacks.getFilterConfig().getDealer(), false, false);
        squad = squad2;
        // SBC hosts get the SBC shield. The style maps and the empty-player list are passed as
        // null, unlike the hook defaults of the bench variant.
        gridController = new SquadFieldView( this.activity, this.rootView, title,
                callbacks.isSbc() ? SquadShieldType.SBC : SquadShieldType.MY_SQUAD, false, squad2, this::onSlotClicked, null, null, null);
        // Non-editable squads have their card positions reset once at setup.
        if (!callbacks.isEditable())
            gridController.resetCardPositions();
        if (callbacks.hasFilters()) {
            filtersController = createFiltersController();
        } else {
            rootView.findViewById(R.id.additional_filters).setVisibility( View.GONE);
            rootView.findViewById(R.id.additional_filters_button).setVisibility( View.GONE);
        }
        // Refreshes after each root layout pass, once views are measured.
        addRootLayoutListener(() -> { refreshAfterAction(); });
        rootView.findViewById(R.id.chemistry_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showChemistryDialog( TimedSquadFragment.this, TimedSquadFragment.this.squad, activity.getLayoutInflater());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Host contract set through setCallbacks before setupView. It supplies the title, ids, league
     * data and mode flags, and receives saves, replacement requests and the lineup on stop.
     */
    public interface TimedSquadCallbacks {

        public boolean isSbc();
        public AppContainer getFilterConfig();
        public void replacePlayer(Lineup squad, int slotIndex, String position);
        public void removePlayerAt(int position);
        public void addPlayer(RewardDetails card);
        public void applyFilter(String name, Lineup lineup);
        public void saveSquad(Lineup lineup);
        public void clearSquad();
        public boolean hasFilters();
        public void setRemoveEnabled(boolean enabled);
        public void refreshSquad();
        public String getTitle();
        public List<Integer> getPlayerIds();
        public void onSquadLoaded(Lineup squad);
        public List<RewardDetails> getSquadPlayers();
        public void submitSquad();
        public SbcConfig getPlayerFilters();
        public boolean isEditable();
        public void onMenuClicked();
        public boolean isLegacy();

    }

    /**
     * Shared by both squad fragments. It computes chemistry bonus rows from the lineup; with none
     * it shows a toast and opens no dialog. Otherwise it opens a dialog whose grid lists the rows
     * through ChemistryRowAdapter. The passed inflater builds the dialog layout, while the adapter
     * uses the activity's own inflater.
     */
    public static void showChemistryDialog(BaseFragment fragment, final Lineup squad, final LayoutInflater inflater) {
        final MainActivity mainActivity = fragment.getMainActivity();
        final List content = squad.computeChemistryBonuses();
        if (content.isEmpty()) {
            mainActivity.showToast( mainActivity.getString(R.string.no_players_chemistry));
            return;
        }
        fragment.showDialog(new Dialog2.DialogViewFactory() {

            @Override
            public View createView(ViewGroup errDialog, Dialog2 dialog2) {
                View dialog = inflater.inflate(R.layout.dialog_chemistry, errDialog, false);
                GridView gridview = (GridView) dialog.findViewById(R.id.gridview);
                gridview.setAdapter(new ChemistryRowAdapter( mainActivity, content, mainActivity.getLayoutInflater()));
                return dialog;
            }
        });
    }
}
