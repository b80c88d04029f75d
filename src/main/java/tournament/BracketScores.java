/*
 * Holds one bracket's scores per round, all filled by Bracket.setResults except thirdPlace.
 */
package tournament;

import java.util.List;

public class BracketScores {
    public List<MatchScore> roundOf16;
    public List<MatchScore> quarterFinals;
    public List<MatchScore> semiFinals;
    public MatchScore finalMatch;
    public MatchScore thirdPlace;
}
