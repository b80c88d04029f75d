/*
 * Opens a swipeable run of logo puzzles for one level as a navigation screen. It feeds
 * LogoTabsFragment a fixed page count, the starting page and the coin balance. Each page comes
 * from a fresh LogoQuizItem for the same level at that page number.
 */
package com.solvenix.dogefut23.logoquiz;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class LogoQuizTabs implements Screen, LogoTabsFragment.TabsProvider {
    private int level;
    private int currentItem;

    private MainActivity activity;

    public LogoQuizTabs(MainActivity activity, int level, int currentItem) {
        this.activity = activity;
        this.level = level;
        this.currentItem = currentItem;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public  boolean hidesChevronBar() {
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
    public  boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public Fragment getFragment() {
        return LogoTabsFragment.newInstance(this);
    }

    @Override
    public int getPageCount() {
        // Fixed at 30 pages, the same figure LogoQuizItem.canGrantHints compares against.
        return 30;
    }

    @Override
    public int getCurrentPosition() {
        return currentItem;
    }

    @Override
    public int getCoins() {
        return activity.getUserProfile().getCoinsEarned();
    }

    @Override
    public Fragment getPage(int number) {
        // A new LogoQuizItem is made on every call; after that it lives on only as the host of the
        // fragment it returns.
        return new LogoQuizItem(activity, level, number).getFragment();
    }
}
