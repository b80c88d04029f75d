/*
 * Screen entry for the logo-quiz level list. getFragment creates a LogoLevelsFragment with this
 * object as its host. The fragment's callbacks are answered from MainActivity's profile and pack
 * data, and a chosen level or the rewards button is pushed as a dialog. The list's scroll state is
 * kept here between fragment instances.
 */
package com.solvenix.dogefut23.logoquiz;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.List;

public class LogoFragmentHost implements Screen, LogoLevelsFragment.LogoLevelsHost {
    private MainActivity activity;
    /**
     * Kept on the host because getFragment builds a new fragment each time, and the new one
     * restores its scroll position from this value.
     */
    private Parcelable savedState;

    public LogoFragmentHost(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hidesMainBar() { return true; }

    @Override
    public boolean isRestorable() { return ScreenRules.isPoppable(this); }

    @Override
    public boolean isDuplicateOf(Screen other) { return ScreenRules.isSameKind(this, other); }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }

    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }

    @Override
    public Fragment getFragment() {
        return LogoLevelsFragment.newInstance(this);
    }

    @Override
    public Parcelable getSavedState() { return savedState; }

    @Override
    public void saveState(Parcelable state) {
        this.savedState = state;
    }

    /**
     * The number shown as hints is the profile's earned-coin count.
     */
    @Override
    public int getHintCount() { return activity.getUserProfile().getCoinsEarned(); }

    /**
     * Entries are reloaded on every call; nothing is cached here.
     */
    @Override
    public List<LogoPackEntry> getLevels() { return LogoPackLoader.loadEntries(activity); }

    @Override
    public void onLevelSelected(int index) { activity.pushDialog(new LogoQuizLevel(activity, index)); }

    @Override
    public void onRewardsClicked() { activity.pushDialog(new RewardsPage(LogoPackCatalog.createEntries())); }
}
