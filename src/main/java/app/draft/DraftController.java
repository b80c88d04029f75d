/*
 * Builds the draft screen's fragment for the chosen mode and keeps the draft state that the
 * fragment reads back through getDraftSettings, while the fragment's callbacks write progress into
 * a ProgressStore. A new draft draws a random id, asks the engine for formation options and stores
 * the id and first option name so the menu can later resume it. Resuming needs setDraftData and
 * setDraftId called before getFragment, because the in-progress path reads formationName and
 * draftId to build its pack selector. Completion sets stored state 2 and submitting pops this
 * screen before showing the summary.
 */
package app.draft;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.ProgressStore;
import app.nav.Screen;
import app.nav.ScreenRules;

import text2.StringDecoder;

import java.util.List;

/** Screen for a draft: owns the draft state and engine and hands a
 * {@link DraftFragment} for the current mode via {@link #getFragment()}. */
public class DraftController implements Screen, DraftFragment.DraftHost {

    public enum DraftMode { NEW_DRAFT, READ_ONLY_DRAFT, IN_PROGRESS_DRAFT }

    private MainActivity activity;
    private ProgressStore repository;
    private AppContainer store;
    private DraftMode mode;
    /**
     * Passed to both engine selectors and saved as the store's selection, so a resumed draft hands
     * them the same id it started with.
     */
    private int draftId;
    private SquadFactory draftEngine;
    /**
     * Shared with DraftFragment by reference; the create methods set its flags in place, except
     * the new-draft path, which replaces it.
     */
    private DraftFragment.DraftSettings draftState = new DraftFragment.DraftSettings();

    public DraftController(MainActivity activity, DraftMode mode) {
        this(activity, mode, SquadShieldType.DRAFT);
    }

    public DraftController(MainActivity activity, DraftMode mode, SquadShieldType shieldType) {
        this.activity = activity;
        this.shieldType = shieldType;
        // The same progress store DraftMenu reads, so writes here decide how the menu resumes the
        // draft.
        this.repository = activity.getAppComponent().getModeStore2().getTradeManager();
        this.store = activity.getAppComponent();
        this.draftEngine = new CardSquadFactory(this.store.getDataStore().getCards(),
                this.store.getLeagues());
        this.mode = mode;
    }

    // --- Screen ---

    @Override
    public boolean hidesMainBar() { return true; }

    /**
     * Only the plain draft shield hides the chevron bar; other shield types passed to the
     * three-argument constructor keep it.
     */
    @Override
    public boolean hidesChevronBar() { return shieldType == SquadShieldType.DRAFT; }

    @Override
    public boolean isRestorable() { return false; }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }

    @Override
    public boolean isDuplicateOf(Screen other) { return ScreenRules.isSameKind(this, other); }

    @Override
    public Fragment getFragment() {
        // Each call rebuilds state for the mode, so a new-draft mode draws a fresh id every time
        // the fragment is requested.
        switch (mode) {
            case NEW_DRAFT: return createNewDraftFragment();
            case IN_PROGRESS_DRAFT: return createInProgressFragment();
            case READ_ONLY_DRAFT: return createReadOnlyFragment();
            default: throw new RuntimeException(StringDecoder.decode(new byte[]{})
                    + mode + StringDecoder.decode(new byte[]{}));
        }
    }

    public Fragment createNewDraftFragment() {
        // Any int, negative values included, since nextInt has no bound here.
        draftId = activity.random.nextInt();
        draftState = new DraftFragment.DraftSettings();
        draftState.formationPickPending = true;
        draftState.readOnly = false;
        // get(0) below needs this list to be non-empty.
        draftState.formationOptions = draftEngine.createRandomSelector(draftId).getPlayers();
        ProgressStore holder = activity.getAppComponent().getModeStore2().getTradeManager();
        // Storing both the id and a name makes DraftMenu.openDraft take its resume branch instead
        // of starting over.
        holder.setSelection(draftId);
        holder.setName(draftState.formationOptions.get(0).name);
        return DraftFragment.newInstance(this);
    }

    public Fragment createInProgressFragment() {
        draftState.formationPickPending = false;
        draftState.readOnly = false;
        // formationName comes from setDraftData; without it the lookup runs on null.
        draftState.optionPack = draftEngine.createPackSelector(draftId,
                store.getLeagues().lookup(draftState.formationName));
        // Reset before handing the selector to the fragment, as getPackOptions also does.
        draftState.optionPack.reset();

        return DraftFragment.newInstance(this);
    }

    public Fragment createReadOnlyFragment() {
        // Keeps whatever formation and picks were set earlier and only locks editing.
        draftState.formationPickPending = false;
        draftState.readOnly = true;
        return DraftFragment.newInstance(this);
    }

    @Override
    public AppContainer getSquadData() {
        return store;
    }

    public void setDraftData(String label, List<Integer> items, int level) {
        draftState.formationName = label;
        draftState.pickedIndices = items;
        draftState.managerId = level;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }

    @Override
    public void saveDraftState(Lineup squad) {
    }

    @Override
    public SquadSource getPackOptions(String formationName) {
        // Builds a new selector on each call rather than reusing draftState.optionPack.
        SquadSource optionsPackSelector = draftEngine.createPackSelector(draftId, this.store.getLeagues().lookup(formationName));
        optionsPackSelector.reset();
        return optionsPackSelector;
    }

    @Override
    public void submitDraft(Lineup squad) {
        // Pops this draft screen first so the summary dialog replaces it instead of stacking above
        // it.
        activity.popFragment();
        activity.pushDialog(new DraftSummaryController(activity, squad));
    }

    @Override
    public void updateDraft(Lineup squad) {
        // Persists every slot, with empty ones stored as zero, so a resume can rebuild the lineup.
        repository.setItems(squad.getAllPlayerIdsOrZero());
    }

    @Override
    public void onCardRemoved(int pickNum) {
        // The pick number is submitted as the score on the best-draft leaderboard.
        activity.submitScore(activity.getString(R.string.leaderboard_best_draft), pickNum);
    }

    @Override
    public void onFormationChosen(int option) { repository.setLevel(option); }

    @Override
    public void onDraftCompleted() {
        // State 2 still counts as a saved draft in DraftMenu, but entering then goes through
        // DraftPresenter instead of reopening the draft.
        repository.setState(2);
    }

    @Override
    public void onDraftReady() { }

    @Override
    public DraftFragment.DraftSettings getDraftSettings() { return draftState; }

    @Override
    public void selectFormation(String formationName) {
        repository.setName(formationName);
    }

    /** The shield shown on the squad screen. */
    private final SquadShieldType shieldType;

    @Override
    public SquadShieldType getSquadShieldType() { return shieldType; }

    @Override
    public boolean isRandomStart() { return AccessChecks.isAllowed(this); }

}
