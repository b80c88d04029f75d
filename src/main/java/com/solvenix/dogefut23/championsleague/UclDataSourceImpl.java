/*
 * Acts as both a navigation Screen and the GroupPageFragment data source for the group view. The
 * Screen flags are delegated to ScreenRules. Group, flag and selected-team queries are delegated
 * to the activity's getUclState().
 */
package com.solvenix.dogefut23.championsleague;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class UclDataSourceImpl implements Screen, GroupPageFragment.GroupDataSource {

    private MainActivity activity;

    public UclDataSourceImpl(MainActivity mainActivity) {
        this.activity = mainActivity;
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

    /**
     * Opens the tabbed groups fragment with this object as its data source.
     */
    @Override
    public Fragment getFragment() {
        return GroupsTabsFragment.newInstance(this);
    }

    @Override
    public int getSelectedTeamId() {
        return activity.getUclState().getCurrentTeamId();
    }

    @Override
    public Drawable getFlag(int team) {
        return activity.getUclState().getTeamFlag(team);
    }

    @Override
    public Group getGroup(int group) {
        return activity.getUclState().getGroupData(group);
    }

    /**
     * Returns getTeamCount from the UCL state.
     */
    @Override
    public int getGroupCount() {
        return activity.getUclState().getTeamCount();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
