/*
 * Backs the list screen of objective groups for one season. The fragment asks it for the groups,
 * built by the manager for seasonIndex, and for each group's claimed flag. Opening a group pushes
 * a SeasonObjectivePage for it, and claiming completes the challenge with the manager before
 * pushing a reward dialog. Scroll state is kept per season in a static array shared by all
 * instances.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.Arrays;
import java.util.List;

import app.seasons.SeasonGroupItem;
import rewards.Reward;
import rewards.XpReward;
import app.nav.Screen;
import app.nav.ScreenRules;

public class SeasonObjectivesPage implements Screen, SeasonObjectivesFragment.SeasonObjectivesPresenter {
    /**
     * Eight slots shared by every instance and indexed by seasonIndex - 1, so seasonIndex must lie
     * between 1 and 8 or the array access throws ArrayIndexOutOfBoundsException.
     */
    private static Parcelable[] savedStates = new Parcelable[8];

    private MainActivity activity;
    private SeasonsObjectivesManager seasons;
    private final int seasonIndex;

    public SeasonObjectivesPage(MainActivity activity, int seasonIndex) {
        this.activity = activity;
        this.seasonIndex = seasonIndex;
        this.seasons = activity.getAppComponent().getSeasonObjectives();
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
        return SeasonObjectivesFragment.create(this);
    }

    @Override
    public void restoreState(Parcelable state) {
        savedStates[this.seasonIndex -1] = state;
    }

    @Override
    public Parcelable saveState() {
        return savedStates[this.seasonIndex -1];
    }

    @Override
    public List<SeasonGroupItem> getGroups() {
        return seasons.buildStatuses(this.seasonIndex);
    }

    @Override
    public boolean isClaimed(SeasonGroupItem group) {
        return seasons.isClaimed(group);
    }

    @Override
    public boolean isMaziajeTheme() {
        return false;
    }

    @Override
    public void openGroup(SeasonGroupItem group) {
        // The detail page always opens with activated false, so its activation check relies on the
        // stored season id matching seasonIndex.
        this.activity.pushDialog(new SeasonObjectivePage(this.activity, this.seasonIndex, group, false));
    }

    @Override
    public void claimGroup(SeasonGroupItem group) {
        // Completion is stored before the rewards are listed, so it is recorded ahead of the
        // dialog.
        seasons.completeChallenge(this.seasonIndex, this.activity, group);

        List<Reward> rewards;

        // A group id above 0 adds an XpReward of that amount ahead of the curve reward; for
        // example, id 20 gives [XpReward(20), curve reward], while id 0 or less shows only the
        // curve reward.
        if (group.getId() > 0) {
            rewards = Arrays.asList(new XpReward(group.getId()), group.getRewardCurve());
        } else {
            rewards = Arrays.asList(group.getRewardCurve());
        }

        this.activity.pushDialog(new ShowRewardPresenter(activity, rewards, ShowRewardPresenter.RewardSource.SEASON_OBJECTIVE_GROUP));
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.season_objectives);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
