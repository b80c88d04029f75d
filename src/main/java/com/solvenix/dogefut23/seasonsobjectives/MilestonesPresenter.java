/*
 * Drives the screen that lists season objective groups. It builds a SeasonObjectivesFragment bound
 * to itself and answers the fragment's queries from the SeasonsObjectivesManager taken from the
 * activity's app component. Opening a group pushes a SeasonObjectivePage dialog. Claiming a group
 * records completion in the manager and then pushes a ShowRewardPresenter that lists the group's
 * rewards. Scroll state sits in a static field, so it outlives any one presenter and every
 * instance shares it.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.seasons.SeasonGroupItem;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.Arrays;
import java.util.List;

import rewards.Reward;

public class MilestonesPresenter implements Screen, SeasonObjectivesFragment.SeasonObjectivesPresenter {

    private MainActivity activity;
    private SeasonsObjectivesManager milestoneManager;
    /**
     * Static, so the last list position survives this presenter being rebuilt. The fragment stores
     * it through restoreState when it stops and reads it back through saveState after attaching
     * its adapter.
     */
    private static Parcelable savedState;

    public MilestonesPresenter(MainActivity mainActivity) {
        this.activity = mainActivity;
        milestoneManager = mainActivity.getAppComponent().getSeasonObjectives();
    }

    /**
     * Each of the screen flags below is decided by the matching ScreenRules query on this
     * instance.
     */
    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen screen) {
        return ScreenRules.isSameKind(this, screen);
    }

    /**
     * Each call builds a fresh fragment bound to this presenter.
     */
    @Override
    public Fragment getFragment() {
        return SeasonObjectivesFragment.create(this);
    }

    @Override
    public List<SeasonGroupItem> getGroups() {
        return milestoneManager.getStatuses();
    }

    @Override
    public boolean isClaimed(SeasonGroupItem groupItem) {
        return milestoneManager.isClaimed(groupItem);
    }

    @Override
    public boolean isMaziajeTheme() {
        return true;
    }

    @Override
    public void openGroup(SeasonGroupItem groupItem) {
        activity.pushDialog(new SeasonObjectivePage(activity, 0, groupItem, true));
    }

    @Override
    public void claimGroup(SeasonGroupItem groupItem) {
        // Completion is recorded in the manager before the reward screen is pushed, so the manager
        // already holds the claim when the fragment refreshes its rows.
        milestoneManager.completeChallenge(0, activity, groupItem);

        // getRewardCurve yields an array here; Arrays.asList wraps it as a fixed-size list for the
        // reward screen.
        List<Reward> rewards = Arrays.asList(groupItem.getRewardCurve());
        activity.pushDialog(new ShowRewardPresenter(activity, rewards, ShowRewardPresenter.RewardSource.SEASON_OBJECTIVE_GROUP));
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.milestones);
    }

    @Override
    public void restoreState(Parcelable parcelable) {
        MilestonesPresenter.savedState = parcelable;
    }

    @Override
    public Parcelable saveState() {
        return MilestonesPresenter.savedState;
    }
}
