/*
 * Match rule that scores 1 when the match type equals the configured one and the lineup has a
 * player of the configured league before its first empty slot.
 */
package checks;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import app.draft.Lineup;

import match.simulation.MatchStats;

public class LeagueRule implements MatchRule {

    private MatchType type;
    private int league;

    public LeagueRule(MatchType type, int league) {
        this.type = type;
        this.league = league;
    }

    @Override
    public int evaluate(Lineup squad, MatchType type, MatchStats result) {
        if (this.type == type) {
            return ObjectiveChecks.anyInLeague(squad, this.league) ? 1 : 0;
        }
        // The stats are never read, so a lost match of the right type can still score.
        return 0;
    }
}
