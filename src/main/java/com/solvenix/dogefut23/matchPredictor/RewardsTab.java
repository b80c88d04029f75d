/*
 * Shows the reward ladder for a given number of predictions by serving RewardsFragment as its
 * provider. Rows are rebuilt from PredictorRewards on every getRewards call.
 */
package com.solvenix.dogefut23.matchPredictor;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.List;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.predictor.RewardRow;

public class RewardsTab implements Screen, RewardsFragment.RewardsProvider {

    private MainActivity activity;
    /**
     * Number of matches in the group, which picks the reward tier.
     */
    private int predictionCount;

    public RewardsTab(MainActivity activity, int predictionCount) {
        this.activity = activity;
        this.predictionCount = predictionCount;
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
        return RewardsFragment.newInstance(this);
    }

    @Override
    public List<RewardRow> getRewards() {
        // The activity serves as the Context for the hit-count labels.
        return PredictorRewards.buildRewardItems(activity, predictionCount);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

}
