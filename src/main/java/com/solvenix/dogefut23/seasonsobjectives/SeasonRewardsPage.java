/*
 * Implements the reward-list callbacks for one season by reading and writing through the
 * SeasonsObjectivesManager from the activity's app component. getLevels takes the manager's level
 * list for seasonIndex and flags levels as claimed from the manager's claimed ids, which count
 * from 1. Claiming a level records it with the manager and then pushes a reward dialog for that
 * level's reward. Activation clears stored progress for seasonIndex, and the season counts as
 * active when the manager's stored count equals seasonIndex.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import rewards.Reward;
import app.nav.Screen;
import app.nav.ScreenRules;

public class SeasonRewardsPage implements Screen, SeasonRewardsFragment.SeasonRewardsCallbacks {
    /**
     * Shared by all instances, with one slot per season at seasonIndex - 1, so only seasonIndex 1
     * to 8 can save and restore scroll state.
     */
    private static Parcelable[] savedStates = new Parcelable[8];

    private MainActivity activity;
    private SeasonsObjectivesManager seasonManager;
    private int seasonIndex;

    public SeasonRewardsPage(MainActivity activity, int seasonIndex) {
        this.activity = activity;
        this.seasonIndex = seasonIndex;
        this.seasonManager = activity.getAppComponent().getSeasonObjectives();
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
        return SeasonRewardsFragment.newInstance(this);
    }

    @Override
    public void setSavedState(Parcelable state) {
        savedStates[this.seasonIndex -1] = state;
    }

    @Override
    public Parcelable getSavedState() {
        return savedStates[this.seasonIndex -1];
    }

    @Override
    public void activate() {
        SeasonsObjectivesManager.removeProgress(this.activity, this.seasonIndex);
    }

    @Override
    public boolean isActivated() {
        return this.seasonManager.getStoredCount(this.activity) == this.seasonIndex;
    }

    @Override
    public int getNameResId() {
        return activity.getAppComponent().getSeasonObjectives().getTarget(this.seasonIndex);
    }

    @Override
    public long getCurrentXp() {
        return activity.getAppComponent().getSeasonObjectives().getTimestamp(this.activity, this.seasonIndex);
    }

    @Override
    public List<SeasonLevel> getLevels() {
        Set<Integer> completed = activity.getAppComponent().getSeasonObjectives().getClaimedIds(this.seasonIndex);
        List<SeasonLevel> seasonLevels = getLevels(this.seasonIndex);

        // Claimed ids count levels from 1, so id i flags list element i - 1; ids {1, 3} flag the
        // first and third levels. The flags are written into the SeasonLevel objects the manager
        // returned.
        for (int i = 1; i <= seasonLevels.size(); i++) {
            if (completed.contains(i))
                seasonLevels.get(i-1).claimed = true;
        }

        return seasonLevels;
    }

    @Override
    public void claimLevel(SeasonLevel reward, int index) {
        // The claim is recorded before the dialog is pushed, and the dialog shows only this
        // level's own reward.
        this.seasonManager.claimReward(activity, reward, this.seasonIndex, index);
        List<Reward> rewards = Arrays.asList(reward.reward);
        activity.pushDialog(new ShowRewardPresenter(activity, rewards, ShowRewardPresenter.RewardSource.SEASON_LEVEL));
    }

    @Override
    public boolean isLevelClaimed(int index) {
        return activity.getAppComponent().getSeasonObjectives().isCompleted(this.seasonIndex, index);
    }

    public List<SeasonLevel> getLevels(int id) {
        return this.seasonManager.getRewards(id);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
