/*
 * Presents one level of the logo quiz as a navigation screen backed by LogoListFragment. The
 * fragment reads the level's pack entry and the coin count from it and hands its view state back
 * through saveState. Picking a logo pushes a LogoQuizTabs dialog opened at that logo's number.
 * Screen flags come from ScreenRules, except hidesMainBar, which is always true.
 */
package com.solvenix.dogefut23.logoquiz;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class LogoQuizLevel implements Screen, LogoListFragment.LogoListHost {
    private MainActivity activity;
    private int level;
    private LogoPackEntry page;
    private Parcelable savedState;

    public LogoQuizLevel(MainActivity activity, int level) {
        this.activity = activity;
        // The level is an index into the loaded pack list, so a level outside that list makes get
        // throw IndexOutOfBoundsException.
        page = LogoPackLoader.loadEntries(activity).get(level);
        this.level = level;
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
    public boolean  consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public Fragment getFragment() {
        return LogoListFragment.newInstance(this);
    }

    @Override
    public void saveState(Parcelable state) {
        // Kept on this screen object so a rebuilt list fragment can read it back through
        // getSavedState.
        savedState = state;
    }

    @Override
    public LogoPackEntry getLevel() {
        return page;
    }

    @Override
    public int getHintCount() {
        return activity.getUserProfile().getCoinsEarned();
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    @Override
    public int getSeason() {
        return level;
    }

    @Override
    public void onLogoSelected(int number) {
        activity.pushDialog(new LogoQuizTabs(activity, level, number));
    }
}
