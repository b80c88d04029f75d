/*
 * Backs the detail screen for one season objective group. It wraps a SeasonGroupItem and answers
 * the detail fragment's presenter calls from it, while claims and season activation go through the
 * SeasonsObjectivesManager taken from the activity's app component. The fragment is created with
 * this page as its presenter, so each query it makes reads the wrapped group. Claiming records the
 * goal with the manager first and then pushes a reward dialog. Saved scroll state lives in one
 * static field shared by all instances.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.Arrays;
import java.util.List;

import app.toast.Toaster;
import app.seasons.SeasonGroupItem;
import app.seasons.SeasonObjectiveItem;
import rewards.Reward;
import rewards.XpReward;
import app.nav.Screen;
import app.nav.ScreenRules;

public class SeasonObjectivePage implements Screen, SeasonObjectiveDetailFragment.DetailPresenter {

    /**
     * Static, so a state stored by one instance is what any other instance's saveState returns,
     * whichever group it shows.
     */
    private static Parcelable savedState;

    private MainActivity activity;
    private SeasonGroupItem objective;
    private SeasonsObjectivesManager seasonManager;
    /**
     * Set by whoever opens the page; SeasonObjectivesPage.openGroup always passes false.
     */
    private boolean activated;

    private int seasonId;

    public SeasonObjectivePage(MainActivity activity, int seasonId, SeasonGroupItem objective, boolean activated) {
        this.activity = activity;
        this.objective = objective;
        this.activated = activated;
        this.seasonId = seasonId;
        this.seasonManager = activity.getAppComponent().getSeasonObjectives();
    }

    /**
     * The manager's stored count is treated as the active season's id, and canActivateSeason
     * compares it with seasonId.
     */
    private int getActiveSeasonId() {
        return this.seasonManager.getStoredCount(this.activity);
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
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return SeasonObjectiveDetailFragment.create(this);
    }

    @Override
    public void restoreState(Parcelable state) {
        savedState = state;
    }

    @Override
    public Parcelable saveState() {
        return savedState;
    }

    @Override
    public void onActivateSeason() {
        // When already activated nothing happens, not even the toast; otherwise the stored
        // progress for seasonId is removed before the confirmation toast is shown.
        if (!activated) {
            SeasonsObjectivesManager.removeProgress(this.activity, this.seasonId);
            Toaster.makeText(activity, R.string.season_activated, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean canActivateSeason() {
        int activeSeasonId = getActiveSeasonId();

        // True when the page was opened as activated or the stored id matches this season; for
        // example, stored 3 and seasonId 3 give true even with activated false.
        return activated || activeSeasonId == this.seasonId;
    }

    @Override
    public List<SeasonObjectiveItem> getObjectives() {
        return objective.getObjectives();
    }

    @Override
    public int getXp() {
        return objective.getId();
    }

    @Override
    public String getDescription() {
        return objective.getName();
    }

    @Override
    public String getTitle() {
        return objective.getCode();
    }

    @Override
    public void claimReward(SeasonObjectiveItem objective) {
        // The goal is recorded with the manager before any reward is listed or shown.
        this.seasonManager.completeGoal(this.seasonId, this.activity, objective);

        List<Reward> rewards;

        // A positive order becomes an extra XpReward placed ahead of the curve reward; order 0 or
        // less lists only the curve reward. Order 50 gives the dialog [XpReward(50), curve
        // reward].
        if (objective.getOrder() > 0) {
            rewards = Arrays.asList(new XpReward(objective.getOrder()), objective.getRewardCurve());
        } else {
            rewards = Arrays.asList(objective.getRewardCurve());
        }

        this.activity.pushDialog(new ShowRewardPresenter(activity, rewards, ShowRewardPresenter.RewardSource.SEASON_OBJECTIVE));
    }

    @Override
    public void bindRewardCard(ViewGroup cardContainer) {
        // The group's curve reward is drawn without animation.
        objective.getRewardCurve().bind(activity, cardContainer, false);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
