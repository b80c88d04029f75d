/*
 * Navigation entry for the groups screen. It builds a GroupsFragment that reports taps back to it,
 * and delegates bar hiding, restore, duplicate checks and back handling to ScreenRules.
 */
package com.solvenix.dogefut23.championsleague;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class GroupsMenuItem implements Screen, GroupsFragment.GroupClickListener {

    private MainActivity activity;

    public GroupsMenuItem(MainActivity activity) {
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
        return GroupsFragment.newInstance(this);
    }

    /**
     * The tapped index opens a GroupNationController, which is pushed onto the activity as a
     * dialog.
     */
    @Override
    public void onGroupClicked(int groupIndex) {
        activity.pushDialog(new GroupNationController(activity, groupIndex));
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
