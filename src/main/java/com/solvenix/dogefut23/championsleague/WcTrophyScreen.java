/*
 * Defines the navigation screen that hosts WcTrophyFragment. It holds the tier and the reward list
 * chosen by the caller, turns the tier into a trophy image and returns the rewards unchanged.
 * Screen behaviour is delegated to ScreenRules.
 */
package com.solvenix.dogefut23.championsleague;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.ViewUtils;
import rewards.Reward;

import java.util.List;

public class WcTrophyScreen implements Screen, WcTrophyFragment.TrophyHost {
    private MainActivity activity;
    List<Reward> rewards;
    int tier;

    public WcTrophyScreen(MainActivity activity, int tier, List<Reward> rewards) {
        this.activity = activity;
        this.tier = tier;
        this.rewards = rewards;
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
        return WcTrophyFragment.newInstance(this);
    }

    @Override
    public int getTrophyImage() {
        ViewUtils viewUtils = new ViewUtils(this.activity);
        int i = this.tier;
        // Tier 1 maps to w1 and tier 2 to w2, and any other value, including 3 or 0, maps to w3.
        // WorldCupMenuFragment queues tiers 1 to 3.
        if (i == 1) {
            return R.drawable.w1;
        }
        if (i == 2) {
            return R.drawable.w2;
        }
        return R.drawable.w3;
    }

    @Override
    public List<Reward> getRewards() {
        return this.rewards;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
