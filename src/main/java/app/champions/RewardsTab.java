package app.champions;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the top-100 reward list and hosts its RewardListFragment. The list's scroll state is kept
 * in this object between fragment instances. The tiers are built by asking RewardTables for each
 * place from 1 to 100 and grouping places by title.
 */
public class RewardsTab implements Screen, RewardListFragment.RewardListHost {

    private MainActivity activity;
    /**
     * Null until the fragment first stops, so the first display starts from the top.
     */
    private Parcelable savedState = null;

    public RewardsTab(MainActivity activity) {
        this.activity = activity;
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
        return RewardListFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }

    @Override
    public void saveState(Parcelable state) {
        savedState = state;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    // One entry per reward tier: places 1-100, skipping places whose title repeats the previous tier
    @Override
    public List<RewardItem> getRewards() {
        List<RewardItem> result = new ArrayList<>();
        RewardItem previous = RewardTables.buildRankReward(activity, 1);
        result.add(previous);

        // Each place is compared only with the last tier added: titles A, B, B for places 1 to 3
        // give entries for places 1 and 2, while A, B, A would give three entries.
        for (int i = 2; i <= 100; i++) {
            RewardItem reward = RewardTables.buildRankReward(activity, i);
            if (!reward.title.equals(previous.title)) {
                result.add(reward);
                previous = reward;
            }
        }

        return result;
    }

}
