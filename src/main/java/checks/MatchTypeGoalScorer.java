/*
 * Scores a MatchEvent of a listed type by its home goal count, so summing the scores gives total
 * home goals over those matches; any other context scores 0.
 */
package checks;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import java.util.List;

public class MatchTypeGoalScorer implements EventScorer {

    private List<MatchType> types;

    public MatchTypeGoalScorer(List<MatchType> type) {
        this.types = type;
    }

    @Override
    public int score(ActionContext ctx) {
        if (ctx instanceof MatchEvent) {
            MatchEvent event = (MatchEvent) ctx;
            if (this.types.contains(event.type)) {
                // Only homeGoals is read, so a match with homeGoals 3 scores 3 whatever the
                // opponent scored.
                return event.state.homeGoals;
            }
        }
        return 0;
    }
}
