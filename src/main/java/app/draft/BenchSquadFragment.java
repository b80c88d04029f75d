/*
 * Shows an editable squad field with a slide-up bench and reserves panel, where tapping cards
 * selects, swaps, removes or fills squad slots. setupView wires the views and builds the
 * SquadFieldView from data fetched through SquadCallbacks, so callbacks must be set before the
 * view is set up; without them setup does nothing. Slot taps flow into onSlotClicked, which keeps
 * one selected index as shared state and writes each swap or removal back through
 * callbacks.saveSquad. The panel slide is toggled by animateSubPanel, guarded by the animating
 * flag, and replayed after each root layout pass through refreshAfterChange. Subclasses decide
 * what picking an empty slot does and may supply slot styles.
 */
package app.draft;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import app.activity.BaseFragment;
import app.db.PlayerStat;
import app.sbc.SbcConfig;
import app.util.AnimUtils;
import glyph.SquadFieldView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses must implement onPlayerPicked and may override the three create hooks whose results
 * are handed to the field view.
 */
public abstract class BenchSquadFragment extends BaseFragment {
    protected View showSubButton;
    protected View subAndResView;
    private SquadCallbacks callbacks;
    private SquadMenu filtersController;
    protected View showSubAndResView;
    protected ImageView collapseExpandImage;
    /**
     * Index of the slot currently chosen for a swap or removal; -1 means nothing is selected.
     */
    protected int selectedIndex = -1;
    protected ViewGroup squadContainer;
    protected Button menuButton;
    protected String title;
    /**
     * Set from callbacks.getSquad() in setupView and changed in place by swaps and removals before
     * each save.
     */
    public Lineup squad;
    protected HorizontalScrollView subScroll;
    /**
     * Assigned only in createView, and only when callbacks are already present.
     */
    public MainActivity activity3;
    /**
     * True while the panel slide runs; a toggle requested meanwhile is dropped rather than queued.
     */
    protected boolean animating = false;
    /**
     * Sets the direction of the next slide: true moves the panel up by its height, false moves it
     * down. It flips only when a slide ends.
     */
    protected boolean expanded = true;
    protected SquadFieldView gridController;

    /**
     * Bridges the squad menu to the host: each menu action is forwarded to one SquadCallbacks
     * method. For example, saveNewSquad passes the name together with the current squad to
     * applyFilter, and deleteSquad passes the position to removePlayerAt.
     */
    private SquadMenu createFiltersController() {
        return new SquadMenu( this, rootView, new SquadMenu.SquadMenuHost() {
            @Override
            public List<RewardDetails> getSquads() {
                return callbacks.getSquadPlayers();
            }

            @Override
            public void onScreenshot() {
                callbacks.clearSquad();
            }

            @Override
            public void saveSquad(RewardDetails rewardDetails) {
                callbacks.addPlayer(rewardDetails);
            }

            @Override
            public void restartSquad() {
                callbacks.submitSquad();
            }

            @Override
            public void saveNewSquad(String newName) {
                callbacks.applyFilter(newName, squad);
            }

            @Override
            public void deleteSquad(int position) {
                callbacks.removePlayerAt(position);
            }
        });
    }

    /**
     * A tap on the remove control deletes the player in the selected slot.
     */
    private void onRemoveClicked(View v) {
        clearSelection();
    }

    private void onToggleSubClicked(View v) {
        // A user toggle slides over 500 ms, while updateSubPanel passes 0 to snap the panel at
        // once.
        animateSubPanel( 500);
    }

    /**
     * Runs on each root layout pass registered in setupView. filtersController exists only when
     * hasFilters was true at setup, so the same check guards its use here.
     */
    private void refreshAfterChange() {
        if (callbacks.hasFilters())
            filtersController.resetPanel();
        if (callbacks.isSquadEditable()) {
            gridController.animateCards();
            callbacks.setRemoveEnabled( false);
        }
        updateSubPanel();
    }

    /**
     * Shows the remove control (squadContainer is bound to the remove_button view) and hides the
     * title button; showMenuButton does the reverse.
     */
    private void showSquadGrid() {
        squadContainer.setVisibility( View.VISIBLE);
        menuButton.setVisibility( View.GONE);
    }

    /**
     * Hook for subclasses; the default empty map is handed to the field view as its link styles.
     */
    protected Map<Integer, Integer> createLinkStyles(List<Integer> allPlayerIds) {
        return new HashMap();
    }

    /**
     * Hook for subclasses; the default empty map is handed to the field view as its slot styles.
     */
    protected Map<Integer, Integer> createSlotStyles(List<Integer> allPlayerIds) {
        return new HashMap();
    }

    // Maps the player id of each of the 23 squad slots to a status style code.
    public static Map<Integer, Integer> computeChemistryStyles(List<Integer> players, List<PlayerStat> stats) {
        // Stats are first sorted into sets, and a player may land in several of them; the priority
        // chain below then picks one style per player.
        Set<Integer> redCards = new HashSet<>();
        Set<Integer> singleYellow = new HashSet<>();
        Set<Integer> doubleYellow = new HashSet<>();
        Set<Integer> injured = new HashSet<>();
        for (PlayerStat s : stats) {
            if (s.injuryGames > 0) injured.add(s.playerId);
            if (s.redCards > 0) redCards.add(s.playerId);
            if (s.yellowCards == 1) singleYellow.add(s.playerId);
            if (s.yellowCards > 1) doubleYellow.add(s.playerId);
        }
        Map<Integer, Integer> m = new HashMap();
        // Reads exactly the first 23 ids, so players must hold at least 23 entries. Priority runs
        // injured 6, red 4, two or more yellows 7, one yellow 5, else 0. For example, a player
        // with yellowCards 2 and injuryGames 1 gets 6. Id 0 always gets 0, and a repeated id
        // collapses into one map entry.
        for (int i = 0; i < 23; i++) {
            int pid = (int) players.get(i);
            int style = 0;
            if (pid != 0) {
                if (injured.contains(pid)) style = 6;
                else if (redCards.contains(pid)) style = 4;
                else if (doubleYellow.contains(pid)) style = 7;
                else if (singleYellow.contains(pid)) style = 5;
            }
            m.put(pid, style);
        }
        return m;
    }

    protected SquadCallbacks getCallbacks() {
        return callbacks;
    }

    /**
     * Returns to the idle state: the title button is shown and the remove control is hidden but
     * still takes layout space, since it is set INVISIBLE rather than GONE.
     */
    protected void showMenuButton() {
        menuButton.setVisibility( View.VISIBLE);
        squadContainer.setVisibility( View.INVISIBLE);
    }

    /**
     * Two-tap state machine over selectedIndex. Tapping the selected slot again cancels. Tapping
     * another slot while one is selected swaps them: selecting 3 and then tapping 7 calls
     * swapPlayers(7, 3), saves and redraws both slots. Tapping an empty slot with nothing selected
     * hands off to onPlayerPicked. Tapping a filled slot selects it and starts a blink.
     * synchronized keeps taps from interleaving on the shared index.
     */
    public synchronized void onSlotClicked(int slotIndex) {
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
            callbacks.saveSquad( squad);
            gridController.refreshSlots( slotIndex, selectedIndex);
        } else if (!squad.hasPlayerAt( slotIndex)) {
            onPlayerPicked( slotIndex);
            // Returns before the reset below, leaving selectedIndex at -1.
            return;
        } else {
            selectedIndex = slotIndex;
            squadView.startAnimation( AnimUtils.createBlinkAnimation());
            // The remove control appears only for a card id other than -1; the slot stays selected
            // either way.
            if (squad.getPlayer(slotIndex).getCardId() != -1)
                showSquadGrid();
            return;
        }
        // Reached by the cancel and swap branches, so both end with no selection.
        selectedIndex = -1;
    }

    /**
     * Called when an empty slot is tapped with nothing selected; i is that slot's index.
     */
    protected abstract void onPlayerPicked(int i);

    /**
     * Hook for the field view's last argument; the default is an empty list.
     */
    protected List<Integer> createEmptyPlayerList() {
        return new ArrayList();
    }

    /**
     * Deletes the player in the selected slot. The index is cleared first, so the selection always
     * ends. If the card view is missing, however, the lineup is left unchanged and nothing is
     * saved.
     */
    protected void clearSelection() {
        if (selectedIndex != -1) {
            int pos = selectedIndex;
            selectedIndex = -1;
            View squadView = gridController.getCardView( pos);
            showMenuButton();
            if (squadView == null) return;

            squadView.clearAnimation();
            squad.removePlayer( pos);
            callbacks.saveSquad( squad);
            gridController.refreshSlots( pos);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.squad_with_bench_layout, parent, false);
        // Without callbacks the layout is returned as inflated and activity3 stays unset;
        // setupView also returns early in that case.
        if (callbacks == null)
            return view;
        activity3 = (MainActivity) getActivity();
        return view;
    }

    @Override
    protected void setupView() {
        if (callbacks == null) { return; }
        title = callbacks.getTitle();
        // The remove_button view serves as squadContainer, the tap target that removes the
        // selected player.
        squadContainer = (ViewGroup) rootView.findViewById(R.id.remove_button);
        subScroll = (HorizontalScrollView) rootView.findViewById(R.id.sub_scroll);
        squadContainer.setOnClickListener(view -> { onRemoveClicked(view); });
        showSubButton = rootView.findViewById(R.id.show_sub_and_res_button);
        subAndResView = rootView.findViewById(R.id.sub_and_res_scrollview);
        showSubAndResView = rootView.findViewById(R.id.show_sub_and_res);
        collapseExpandImage = (ImageView) rootView.findViewById(R.id.collapse_expand_image);
        showSubButton.setOnClickListener(view -> { onToggleSubClicked(view); });
        menuButton = (Button) rootView.findViewById(R.id.menu_button);
        menuButton.setText(title);
        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callbacks.onMenuClicked();
            }
        });
        // Ids and the lineup are fetched before the style hooks and the field view, which all take
        // them as arguments.
        List<Integer> allPlayerIds = callbacks.getPlayerIds();
        this.squad = callbacks.getSquad();
        Map<Integer, Integer> linkStyleMap = createLinkStyles( allPlayerIds);
        Map<Integer, Integer> styleMap = createSlotStyles( allPlayerIds);
        List<Integer> emptyList = createEmptyPlayerList();
        gridController = new SquadFieldView( this.activity, this.rootView, title, SquadShieldType.MY_SQUAD, false, squad, this::onSlotClicked, linkStyleMap, styleMap, emptyList);
        // Non-editable squads have their card positions reset once here, while refreshAfterChange
        // animates cards only for editable ones.
        if (!callbacks.isSquadEditable())
            gridController.resetCardPositions();
        if (callbacks.hasFilters()) {
            filtersController = createFiltersController();
        } else {
            rootView.findViewById(R.id.additional_filters).setVisibility( View.GONE);
            rootView.findViewById(R.id.additional_filters_button).setVisibility( View.GONE);
        }
        // Runs refreshAfterChange after layout, once views have sizes; updateSubPanel relies on
        // the measured height of subAndResView.
        addRootLayoutListener(() -> { refreshAfterChange(); });
        rootView.findViewById(R.id.chemistry_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reuses the shared chemistry dialog of TimedSquadFragment with this fragment's
                // lineup.
                TimedSquadFragment.showChemistryDialog(BenchSquadFragment.this, BenchSquadFragment.this.squad, BenchSquadFragment.this.activity.getLayoutInflater());
            }
        });
    }

    /**
     * Shifts the panel down by its full height. Then, when the host reports the panel open, it
     * replays the toggle with zero duration and restores the saved horizontal scroll.
     */
    protected void updateSubPanel() {
        View view = subAndResView;
        view.setTranslationY(view.getTranslationY() + subAndResView.getHeight());
        if (callbacks.isSubPanelOpen()) {
            animateSubPanel( 0);
            subScroll.scrollTo( callbacks.getSubScrollX(), 0);
        }
    }

    /**
     * Must be called before setupView; otherwise the fragment keeps a bare, unwired layout.
     */
    protected void setCallbacks(SquadCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Slides the bench panel and its handle together by the panel height, in direction -1 when
     * expanded and +1 otherwise. For example, a height of 300 while expanded moves both views by
     * -300. The host is told the state as it was before the slide, and expanded flips only in
     * onAnimationEnd. Does nothing if the fragment is detached or a slide is already running.
     */
    private void animateSubPanel(int duration) {
        if (!isAdded())
            return;
        if (animating) return;

        animating = true;
        callbacks.setExpanded( expanded);
        int s;
        int dir = expanded ? -1 : 1;

        s = dir * subAndResView.getHeight();
        // subAndResView gets no listener of its own; the end of the handle animation, which runs
        // for the same duration, drives the state change.
        subAndResView.animate().translationYBy( s).setDuration( duration).start();
        showSubAndResView.animate().translationYBy( s).setDuration( duration).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The panel is made visible when the slide begins so it can be seen while moving.
                subAndResView.setVisibility( View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the guard and flips the direction so the next toggle reverses this slide;
                // the icon follows the new state.
                animating = false;
                expanded = !expanded;
                if (collapseExpandImage != null) {
                    collapseExpandImage.setImageResource( expanded ? R.drawable.ic_expand : R.drawable.ic_collapse);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        }).start();
    }

    /**
     * Host contract that supplies the title, ids and lineup, persists squad changes and reports
     * the panel state. It is set through setCallbacks.
     */
    public static interface SquadCallbacks {

        public boolean isSubPanelOpen();
        public SbcConfig getFilterState();
        public void removePlayerAt(int slotIndex);
        public void addPlayer(RewardDetails card);
        public void applyFilter(String name, Lineup lineup);
        public void saveSquad(Lineup lineup);
        public void clearSquad();
        public boolean hasFilters();
        public void setRemoveEnabled(boolean enabled);
        public void setExpanded(boolean expanded);
        public String getTitle();
        public List<Integer> getPlayerIds();
        public List<RewardDetails> getSquadPlayers();
        public Lineup getSquad();
        public void placePlayer(int playerId, int slotIndex);
        public void submitSquad();
        public int getSubScrollX();
        public void onMenuClicked();
        public boolean isSquadEditable();
        public void removeSlot(int slotIndex);

    }
}
