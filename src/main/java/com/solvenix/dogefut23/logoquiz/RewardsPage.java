/*
 * Wraps a list of pack entries as a navigation screen that shows RewardsFragment, with every
 * screen flag taken from ScreenRules.
 */
package com.solvenix.dogefut23.logoquiz;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.nav.Screen;
import app.nav.ScreenRules;

public class RewardsPage implements Screen, RewardsFragment.RewardsProvider {
    private List<LogoPackEntry> rewards;

    public RewardsPage(List<LogoPackEntry> strings) {
        this.rewards = strings;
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
    public boolean  consumesBack() {
        return ScreenRules.isTransparent(this);
    }
    @Override
    public Fragment getFragment() {
        return RewardsFragment.newInstance(this);
    }

    @Override
    public List<LogoPackEntry> getRewards() {
        // Skips the first entry by returning a subList view that starts at index 1. The view
        // follows the backing list, and an empty list makes subList throw
        // IndexOutOfBoundsException.
        return rewards.subList(1, rewards.size());
    }

}
