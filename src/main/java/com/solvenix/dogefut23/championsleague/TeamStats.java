/*
 * Reuses a team-table shape for per-player marks. The constructor sets only the id, so all three
 * counts start at zero.
 */
package com.solvenix.dogefut23.championsleague;

/**
 * One player's disciplinary and fitness marks in a cup: the player's id sits in {@code points};
 * {@code wins} counts yellow cards, {@code draws} red cards and {@code losses} the matches left out injured.
 */
public class TeamStats {
    public int points;
    public int wins, draws, losses;

    public TeamStats(int playerId) {
        this.points = playerId;
    }
}
