/*
 * Defines the navigation screen for the World Cup menu and acts as the presenter for
 * WorldCupMenuFragment. Each open* method pushes a new screen through the activity's pushDialog.
 * getMenuState and getTeams read the activity's UclController on every call instead of keeping a
 * copy, so they always reflect its current state. Screen behaviour is delegated to ScreenRules.
 */
package com.solvenix.dogefut23.championsleague;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.List;

public class WorldCupMenuPresenterImpl implements Screen, WorldCupMenuFragment.WorldCupMenuPresenter {
    private MainActivity activity;

    public WorldCupMenuPresenterImpl(MainActivity activity) {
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
        return WorldCupMenuFragment.newInstance(this);
    }

    @Override
    public void openRewardTrack() {
        MainActivity mainActivity = this.activity;
        // The current team id is passed as the screen's stage index; the reward list uses it as a
        // team id for the name and rating.
        mainActivity.pushDialog(new WcRewardsScreen(mainActivity, getMenuState().getCurrentTeamId()));
    }

    @Override
    public UclController getMenuState() {
        // Read on each call, so the fragment sees state changed by other screens once it binds
        // again.
        return this.activity.getUclState();
    }

    @Override
    public void openBestStriker() {
        MainActivity mainActivity = this.activity;
        mainActivity.pushDialog(new BestStrikerMenuItem(mainActivity));
    }

    @Override
    public void openGroupStage() {
        MainActivity mainActivity = this.activity;
        mainActivity.pushDialog(new UclDataSourceImpl(mainActivity));
    }

    @Override
    public void openMatch() {
        MainActivity mainActivity = this.activity;
        // Opens the selection page for the current team in play-match mode, passing null as the
        // last argument.
        mainActivity.pushDialog(new CupSelectionPage(mainActivity, mainActivity.getUclState().getCurrentTeamId(), GroupAction.PLAY_MATCH, null));
    }

    @Override
    public void openTrophies() {
        MainActivity mainActivity = this.activity;
        mainActivity.pushDialog(new TrophiesController(mainActivity));
    }

    @Override
    public void openKnockoutBracket() {
        MainActivity mainActivity = this.activity;
        mainActivity.pushDialog(new UclScreenProvider(mainActivity));
    }

    @Override
    public List<PlayerSlot> getTeams() {
        // The fragment fills its podium from the first three entries of this sorted list, and it
        // accepts a list with fewer than three.
        return this.activity.getUclState().getSortedTeams();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
