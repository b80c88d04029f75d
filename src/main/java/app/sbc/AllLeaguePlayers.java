/*
 * Checks that all eleven lineup slots hold players from one league, and maps that league's id to a
 * localized description string for display.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class AllLeaguePlayers implements Requirement {

    /**
     * League id every player must match. isMet accepts any id, but describe throws a
     * RuntimeException for ids other than 1, 2, 3, 4, 5 and 16, for example 7.
     */
    private final int leagueId;

    public AllLeaguePlayers(int leagueId) {
        this.leagueId = leagueId;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // An empty slot fails the requirement at once, as does the first player from any other
        // league.
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player == null || player.getLeagueId() != leagueId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(getDescriptionRes());
    }

    private int getDescriptionRes() {
        switch (leagueId) {
            case 1:
                return R.string.req_league_england_players;
            case 3:
                return R.string.req_league_italy_players;
            case 2:
                return R.string.req_league_spain_players;
            case 4:
                return R.string.req_league_german_players;
            case 5:
                return R.string.req_league_french_players;
            case 16:
                return R.string.req_league_poland_players;
            default:
                throw new RuntimeException(StringDecoder.decode(new byte[]{}) + leagueId);
        }
    }
}
