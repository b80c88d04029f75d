/*
 * Event payload for one played match, holding its type, stats and lineup, which the match scorers
 * and goal counters read.
 */
package checks;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import app.draft.Lineup;

import match.simulation.MatchStats;

public class MatchEvent implements ActionContext {
    public MatchType type;
    public MatchStats state;
    public Lineup squad;
}
