/*
 * Navigation screen for the predictor rewards table. It answers each Screen question by delegating
 * to ScreenRules and creates a PredictorRewardsFragment bound to itself. As that fragment's
 * provider, it builds the reward rows from PredictorRewards, using the activity as the context for
 * the localized labels.
 */
package app.predictor;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.List;

public class PredictorRewardsData implements Screen, PredictorRewardsFragment.RewardsProvider {
    private MainActivity activity;

    public PredictorRewardsData(MainActivity activity) {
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
    public boolean isDuplicateOf(Screen screen) {
        return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public Fragment getFragment() {
        // Passes this object as the fragment's rewards provider.
        return PredictorRewardsFragment.newInstance(this);
    }

    /**
     * Builds a new list on every call, so the labels are re-read from resources each time.
     */
    @Override
    public List<RewardRow> getRewards() {
        return PredictorRewards.buildRewards(activity);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
