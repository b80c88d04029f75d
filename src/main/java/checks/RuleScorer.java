/*
 * Adapts a MatchRule to EventScorer by unpacking a MatchEvent's lineup, type and stats and passing
 * them to the rule; every other event scores 0.
 */
package checks;

public class RuleScorer implements EventScorer {

    private MatchRule rule;

    public RuleScorer(MatchRule rule) {
        this.rule = rule;
    }

    @Override
    public int score(ActionContext ctx) {
        if (ctx instanceof MatchEvent) {
            MatchEvent event = (MatchEvent) ctx;
            return this.rule.evaluate(event.squad, event.type, event.state );
        }
        return 0;
    }
}
