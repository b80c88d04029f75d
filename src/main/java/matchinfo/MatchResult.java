/*
 * A plain holder with public fields, filled and read directly, with no logic of its own.
 */
package matchinfo;

import app.draft.Lineup;
import match.simulation.MatchStats;

/**
 * A finished FUT champions match as the server reports it: the opponent's lineup, the match as
 * played from the user's side, its score, and the user's run after it (wins, losses, goals scored,
 * goal difference, form).
 */
public class MatchResult {
    public Lineup lineup;
    public MatchStats stats;
    public Score won;
    public int wins;
    public int losses;
    public int scored;
    public int diff;
    public int form;

    /**
     * Goals for the home and away side of the finished match.
     */
    public static class Score {
        public int home;
        public int away;
    }
}
