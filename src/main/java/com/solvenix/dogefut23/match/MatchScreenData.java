/*
 * Screen entry for a match that also serves as the data source for the MatchFragment it creates,
 * answering each query from the MatchState given at construction. It hides the main and chevron
 * bars and is not restorable.
 */
package com.solvenix.dogefut23.match;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.List;

import app.nav.Screen;
import app.nav.ScreenRules;
import match.simulation.EventResult;
import tournament.MatchScore;

public class MatchScreenData implements Screen, MatchFragment.MatchDataSource {

    private MatchState data;
    /**
     * Captured once in the constructor, so it keeps the teams that data held at that moment.
     */
    private MatchTeams teams;
    private MainActivity activity;

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean hidesChevronBar() {
        return true;
    }

    @Override
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    public MatchScreenData(MainActivity activity, MatchState matchDataSource) {
        this.data = matchDataSource;
        this.teams = matchDataSource.teams;
        this.activity = activity;
    }

    @Override
    public Fragment getFragment() {
        return MatchFragment.newInstance(this);
    }

    @Override
    public String getMatchName() {
        return data.name;
    }

    @Override
    public int getMinute() {
        return data.minute;
    }

    @Override
    public MatchScore getScore() {
        // A new MatchScore is built from the current goal fields on each call, so every refresh
        // sees the latest count.
        return new MatchScore(data.homeGoals, data.awayGoals);
    }

    @Override
    public MatchTeams getTeams() {
        return teams;
    }

    @Override
    public List<EventResult> getEvents() {
        // Returns the log list itself, so events appended to it appear once the fragment's adapter
        // is notified.
        return data.eventLog;
    }

}
