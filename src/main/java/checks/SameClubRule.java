/*
 * Scores 1 when the match type equals the configured one, the home side leads, and all 11 lineup
 * slots hold players of the configured club.
 */
package checks;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import app.draft.Lineup;

import match.simulation.MatchStats;

public class SameClubRule implements MatchRule {

    private MatchType type;
    private int club;

    public SameClubRule(MatchType type, int club) {
        this.type = type;
        this.club = club;
    }

    @Override
    public int evaluate(Lineup squad, MatchType type, MatchStats result) {
        // The && short-circuits, so the lineup is scanned only when the type matches and
        // isHomeLeading holds.
        if (this.type == type && result.isHomeLeading()) {
            return ObjectiveChecks.allSameClub(squad, this.club) ? 1 : 0;
        }
        return 0;
    }
}
