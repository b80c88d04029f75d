package squad;

import app.activity.AppContainer;
import app.draft.Lineup;

import match.team.MatchTeam;

/** A lineup as the match simulator plays it: the same team as {@link MatchTeam}, under the name its friendly-match callers use. */
public class SquadModel extends MatchTeam {

    public SquadModel(AppContainer appContainer, Lineup lineup) {
        super(appContainer, lineup);
    }
}
