/*
 * Routes the draft menu's buttons using the stored draft state code and saved selection. State 0
 * means no draft, 1 an active draft that entering opens directly, and any other value sends entry
 * through a DraftPresenter dialog. Starting a new draft clears progress, marks state 1 with a
 * random label and opens it. openDraft resumes only when a selection and a name are both stored.
 */
package app.draft;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.ProgressStore;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.rewards.RewardsPage;

import java.util.UUID;

/**
 * The entry screen of the draft mode; dispatches the draft menu's actions using the stored
 * {@link ProgressStore} draft progress.
 */
public class DraftMenu implements Screen, DraftMenuFragment.DraftMenuListener {

    private MainActivity activity;
    private ProgressStore repository;

    public DraftMenu(MainActivity activity) {
        this.activity = activity;
        this.repository = activity.getAppComponent().getModeStore2().getTradeManager();
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return DraftMenuFragment.newInstance(this);
    }

    // menu actions

    @Override
    public void onEnterDraft() {
        // Only state 1 skips the presenter; both 0 and 2 show it.
        if (repository.getState() != 1) {
            DraftPresenter controller = new DraftPresenter(activity);
            activity.pushDialog(controller);
        } else {
            openDraft();
        }
    }

    @Override
    public boolean hasSavedDraft() {
        // Any non-zero state, including the completed state 2, reports a saved draft.
        return repository.getState() != 0;
    }

    @Override
    public void onContinueDraft() {
        activity.showBestDraftLeaderboard();
    }

    @Override
    public void onStartNewDraft() {
        // Fresh draft: wipe any old progress, mark the state, and store a new UUID.
        repository.reset();
        // State 1 makes the next onEnterDraft open the draft directly.
        repository.setState(1);
        repository.setLabel(UUID.randomUUID().toString());
        openDraft();
    }

    @Override
    public void onRanks() {
        // The flag picks the ranks view when false and the leaderboard view when true.
        RewardsPage presenter = new RewardsPage(activity, false);
        activity.pushDialog(presenter);
    }

    @Override
    public void onLeaderboard() {
        RewardsPage presenter = new RewardsPage(activity, true);
        activity.pushDialog(presenter);
    }

    private void openDraft() {
        DraftController presenter;
        // A missing id or name means there is nothing to resume, so a fresh draft is built.
        if (repository.getSelection() == -1 || repository.getName() == null) {
            presenter = new DraftController(activity, DraftController.DraftMode.NEW_DRAFT);
        } else {
            presenter = new DraftController(activity, DraftController.DraftMode.IN_PROGRESS_DRAFT);
            // Both setters must run before pushDialog, since the in-progress fragment reads this
            // data when it is created.
            presenter.setDraftData(repository.getName(), repository.getItems(), repository.getLevel());
            presenter.setDraftId(repository.getSelection());
        }
        activity.pushDialog(presenter);
    }
}
