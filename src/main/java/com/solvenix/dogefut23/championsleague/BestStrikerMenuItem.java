/*
 * Navigation entry that builds a BestStrikerFragment with itself as the data source. Bar hiding,
 * restore, duplicate checks and back handling are all delegated to ScreenRules, and the list comes
 * from the activity's UCL state.
 */
package com.solvenix.dogefut23.championsleague;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.List;

public class BestStrikerMenuItem implements Screen, BestStrikerFragment.StrikerProvider {

    private MainActivity activity;
    
    public BestStrikerMenuItem(MainActivity activity) {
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
        return BestStrikerFragment.newInstance(this);
    }

    /**
     * The activity state is read again on each call, so the list reflects that state at the moment
     * the fragment asks for it.
     */
    @Override
    public List<PlayerSlot> getStrikers() {
        return activity.getUclState().getSortedTeams();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
