/*
 * Mutable tally of wins, draws, losses and points; only points is set by the constructor.
 */
package com.solvenix.dogefut23.championsleague;

public class GoalStats {
    public int draws;
    public int losses;
    public int points;
    public int wins;

    public GoalStats(int points) {
        this.points = points;
    }
}
