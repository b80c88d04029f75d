/*
 * Holds the home and away PackEntry lineups shown on the match screen.
 */
package com.solvenix.dogefut23.match;

public class MatchTeams {

    public PackEntry homeLineup;
    public PackEntry awayLineup;

    public MatchTeams(PackEntry home, PackEntry away) {
        this.homeLineup = home;
        this.awayLineup = away;
    }
}
