/*
 * Supplies the reward table screen for either bot or online matches. As a Screen it produces a
 * RewardListFragment bound to itself. As that fragment's RewardsSource it provides the title, the
 * rows, the catalog and a slot for the list's scroll state. The fragment builds its rows during
 * setup and writes the scroll state back on stop, so savedState outlives each fragment instance
 * for as long as this object exists.
 */
package app.rewards;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.PackCatalog;
import app.packs.PackType;
import app.resources.TintResources;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rewards for each number of wins, for bot or online matches.
 */
public class RewardsPage implements Screen, RewardListFragment.RewardsSource {

    public RewardsPage(MainActivity activity, boolean botMode) {
        this.activity = activity;
        this.botMode = botMode;
    }

    @Override
    public Fragment getFragment() {
        return RewardListFragment.newInstance(this);
    }

    /**
     * The navigation flags delegate to ScreenRules, except hidesMainBar, which always returns
     * true.
     */
    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }

    @Override
    public boolean isDuplicateOf(Screen other) { return ScreenRules.isSameKind(this, other); }

    @Override
    public boolean isRestorable() { return ScreenRules.isPoppable(this); }

     @Override
     public boolean hidesMainBar() { return true; }

    private Parcelable savedState = null;
    private MainActivity activity;
    private boolean botMode;
    private int[] winImages = new int[]{
            R.drawable.win0, R.drawable.win1, R.drawable.win2, R.drawable.win3, R.drawable.win4};


    @Override
    public void setSavedState(Parcelable savedState) {
        this.savedState = savedState;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    @Override
    public List<RewardTables.RewardInfo> buildRewardItems() {
        List<RewardTables.RewardInfo> rewardInfos = new ArrayList<>();
        // Builds one row for each win count from 0 to 4. winImages therefore needs five entries,
        // and getTierCards must return at least three pack types for each count.
        for (int i = 0; i <= 4; ++i) {
            RewardTables.RewardInfo rewardInfo = new RewardTables.RewardInfo();

            List<PackType> tierCards = RewardTables.getTierCards(i, botMode);

            rewardInfo.primaryType = tierCards.get(0).getValue();
            rewardInfo.secondaryType = tierCards.get(1).getValue();
            rewardInfo.bonusType = tierCards.get(2).getValue();
            // threshold stays 0, so the adapter leaves the wins text empty and the win count
            // appears only in the title; i = 2 gives the plural form for 2.
            rewardInfo.threshold = 0;
            rewardInfo.title = activity.getResources().getQuantityString(R.plurals.many_wins, i, i);
            rewardInfo.icon = TintResources.getDrawable(activity, winImages[i]);

            rewardInfos.add(rewardInfo);
        }
        return rewardInfos;
    }

    @Override
    public PackCatalog getCardRepository() {
        return activity.getAppComponent().getModeStore();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public String getTitle() {
        return botMode ? activity.getString(R.string.bot_rewards) : activity.getString(R.string.online_rewards);
    }
}
