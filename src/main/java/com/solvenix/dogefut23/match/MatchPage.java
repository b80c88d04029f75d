/*
 * Shows a match as a screen: its screen flags come from ScreenRules, and getFragment hands this
 * object to a new PitchFragment, which then reads the match through the provider methods. Name,
 * minute, teams, score, host and seed come from the MatchState given at construction. The tifo
 * config comes from the match manager fetched once in the constructor. When the tifo ends, control
 * passes to the controller to start the match.
 */
package com.solvenix.dogefut23.match;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.penalty.ShootoutState;
import tournament.MatchScore;

public class MatchPage implements Screen, PitchFragment.MatchDataProvider {

    private MainActivity activity;
    private MatchController controller;

    private MatchState data;
    private MatchSettings matchManager;

    public MatchPage(MainActivity activity, MatchState data, MatchController controller) {
        this.data = data;
        this.activity = activity;
        this.controller = controller;
        // Fetched once here, so later changes to the mode store's manager are not seen by
        // getTifoData.
        this.matchManager = activity.getAppComponent().getModeStore2().getMatchManager();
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
        // Each call builds a new PitchFragment bound to this page, so the same page can back more
        // than one fragment.
        return PitchFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public String getMatchName() {
        return data.name;
    }

    @Override
    public int getMatchMinute() {
        return data.minute;
    }

    @Override
    public void release() {}

    @Override
    public MatchTeams getTeamData() {
        return data.teams;
    }

    @Override
    public PitchRenderer getTifoData() {
        return matchManager.buildConfig();
    }

    @Override
    public void onTifoEnd() {
        // The match is started only through this callback, after the fragment reports the tifo has
        // finished.
        controller.startMatch();
    }

    @Override
    public MatchScore getScore() {
        // A new MatchScore is built on every call from the four current fields, so callers never
        // share one score object.
        return new MatchScore(data.homeGoals,
                data.awayGoals, data.homeScore, data.awayScore);
    }

    @Override
    public MatchHost getSquadSource() {
        return data.host;
    }

    @Override
    public ShootoutState getPenaltyState() {
        return controller.getScoreTracker();
    }

    @Override
    public long getSeed() {
        // Math.abs cannot make the lowest value of its type positive, so that one seed comes back
        // unchanged.
        return Math.abs(data.seed);
    }

}
