/*
 * Defines the navigation screen for one team's reward track. It acts as the RewardListHost for a
 * WcRewardListFragment: it builds a row for each stage from RewardTables and keeps the list's
 * scroll state between fragment instances. The stageNames and stageIcons arrays run in parallel,
 * and a row's index is the stage index passed to RewardTables.getPackCards. WorldCupMenuFragment
 * uses the same index as its reward tier, so tier 6 matches the row titled with the winner string.
 * Most Screen behaviour is delegated to ScreenRules.
 */
package com.solvenix.dogefut23.championsleague;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.smoqgames.belvelin23.R;

import app.packs.PackCatalog;
import app.packs.PackType;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.resources.TintResources;

import java.util.ArrayList;
import java.util.List;

public class WcRewardsScreen implements Screen, WcRewardListFragment.RewardListHost {
    private boolean firstFlag = true;
    private MainActivity activity;
    private Parcelable listState = null;
    /**
     * Both arrays are indexed by stage and must keep the same length. Stages 4, 5 and 6 show the
     * trophy images w3, w2 and w1, the same images WcTrophyScreen uses for tiers 3, 2 and 1.
     */
    private int[] stageIcons = {R.drawable.pustak, R.drawable.pustak, R.drawable.pustak, R.drawable.pustak, R.drawable.w3, R.drawable.w2, R.drawable.w1};
    private int[] stageNames = {R.string.group_stage, R.string.final_1_8, R.string.quarterfinal, R.string.fourth_place, R.string.third_place, R.string.second_place, R.string.winner};
    /**
     * WorldCupMenuPresenterImpl passes the current team id here, and the value is used as a team
     * and card id rather than as a position in the arrays above.
     */
    private int stageIndex;

    public WcRewardsScreen(MainActivity activity, int stageIndex) {
        this.activity = activity;
        this.stageIndex = stageIndex;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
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
        return WcRewardListFragment.newInstance(this);
    }

    /**
     * The state is held here and not in the fragment, because getFragment makes a new fragment
     * each time; this lets the scroll position outlive any one fragment.
     */
    @Override
    public void saveListState(Parcelable listState) {
        this.listState = listState;
    }

    @Override
    public Parcelable getListState() {
        return this.listState;
    }

    @Override
    public List<RewardTables.RewardInfo> getRewardRows() {
        // Produces one row per stage (seven in total), with stage i getting the packs RewardTables
        // gives for index i and the team's rating.
        List<RewardTables.RewardInfo> rewards = new ArrayList<>();
        for (int i = 0; i < this.stageNames.length; i++) {
            RewardTables.RewardInfo rewardInfo = new RewardTables.RewardInfo();
            // The rating is read again on every pass. Indexes 0 to 2 require getPackCards to
            // return at least three packs.
            List<PackType> packs = RewardTables.getPackCards(i, GroupNationController.getTeamRating(this.stageIndex, this.activity.getAppComponent().getDataStore()));
            rewardInfo.primaryType = packs.get(0).getValue();
            rewardInfo.secondaryType = packs.get(1).getValue();
            rewardInfo.bonusType = packs.get(2).getValue();
            // Every row gets a threshold of 0.
            rewardInfo.threshold = 0;
            rewardInfo.title = this.activity.getString(this.stageNames[i]);
            rewardInfo.icon = TintResources.getDrawable(this.activity, this.stageIcons[i]);
            rewards.add(rewardInfo);
        }
        return rewards;
    }

    @Override
    public PackCatalog getStageInfo() {
        return this.activity.getAppComponent().getModeStore();
    }

    @Override
    public int getStageIndex() {
        return this.stageIndex;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
