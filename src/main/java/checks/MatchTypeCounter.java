/*
 * Scores 1 for a MatchEvent whose type is in the configured list and 0 otherwise, so summing the
 * scores counts matches of those types.
 */
package checks;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import java.util.List;

public class MatchTypeCounter implements EventScorer {

    private List<MatchType> types;

    public MatchTypeCounter(List<MatchType> type) {
        this.types = type;
    }

    @Override
    public int score(ActionContext ctx) {
        if (ctx instanceof MatchEvent) {
            MatchEvent event = (MatchEvent) ctx;
            // Duplicate list entries make no difference, because a match still scores at most 1.
            if (this.types.contains(event.type)) return 1;
        }
        return 0;
    }
}
