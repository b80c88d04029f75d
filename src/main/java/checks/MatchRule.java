/*
 * Rule over a match's lineup, type and stats; RuleScorer adapts it to EventScorer.
 */
package checks;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import app.draft.Lineup;

import match.simulation.MatchStats;

public interface MatchRule {
    int evaluate(Lineup squad, MatchType type, MatchStats result);
}
