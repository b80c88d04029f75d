/*
 * Builds the simulator team from a lineup without an AppContainer, passing null, and can put a
 * fixed seed in place of the computed strength.
 */
package squads;

import app.draft.Lineup;
import match.team.MatchTeam;

/**
 * A cup team's lineup as the simulator plays it, whose line strength is the team's seed once one
 * is set (the average rating of the eleven before that).
 */
public class LineupSquad extends MatchTeam {

    private Integer seed;

    public LineupSquad(Lineup lineup) {
        super(null, lineup);
    }

    public void setSeed(Integer seed) {
        this.seed = seed;
    }

    @Override
    public int getLineStrength() {
        // A seed of 75 returns 75; setSeed(null) falls back to the rounded average of the eleven.
        return seed != null ? seed : super.getLineStrength();
    }
}
