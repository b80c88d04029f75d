/*
 * Holds one match's goals and shootout penalty counts, and decides which side won for the bracket
 * code.
 */
package tournament;

import com.solvenix.dogefut23.championsleague.Match;

import text2.StringDecoder;

public class MatchScore {
    public int homeGoals;
    public int awayGoals;
    public int homePenalties;
    public int awayPenalties;

    /**
     * Penalty counts stay 0.
     */
    public MatchScore(int homeGoals, int awayGoals) {
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
    }

    public MatchScore(int homeGoals, int awayGoals, int homePenalties, int awayPenalties) {
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
        this.homePenalties = homePenalties;
        this.awayPenalties = awayPenalties;
    }

    /**
     * Penalty counts stay 0 unless the match reports a shootout.
     */
    public MatchScore(Match match) {
        this.homeGoals = match.getHomeGoals();
        this.awayGoals = match.getAwayGoals();
        if (match.hasPenalties()) {
            this.homePenalties = match.getHomePenalties();
            this.awayPenalties = match.getAwayPenalties();
        }
    }

    /**
     * Returns 1 for an away win and 0 for a home win. Level goals fall back to penalties, and
     * level penalties also give 1. Example: 2-2 with penalties 4-3 gives 0; 1-3 gives 1.
     */
    public int awayWon() {
        return homeGoals == awayGoals ? (homePenalties <= awayPenalties ? 1 : 0) : (homeGoals <= awayGoals ? 1: 0);
    }

    @Override
    public String toString() {
        return homeGoals+ StringDecoder.decode(new byte[]{})+awayGoals;
    }
}
