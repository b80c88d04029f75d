/*
 * Scores 1 when the match type equals the configured one, the home side leads, and all 11 lineup
 * slots hold players of the configured nation.
 */
package checks;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import app.draft.Lineup;

import match.simulation.MatchStats;

public class SameNationRule implements MatchRule {

    private MatchType type;
    private int nation;

    public SameNationRule(MatchType type, int nation) {
        this.type = type;
        this.nation = nation;
    }

    @Override
    public int evaluate(Lineup squad, MatchType type, MatchStats result) {
        // The && short-circuits, so isHomeLeading and the lineup scan run only for a matching
        // type.
        if (this.type == type && result.isHomeLeading()) {
            return ObjectiveChecks.allSameNation(squad, this.nation) ? 1 : 0;
        }
        return 0;
    }
}
