/*
 * Requires all eleven lineup slots to be filled by players of one nation, and builds its
 * description from a country name resource supplied by the caller.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class AllNationPlayers implements Requirement {

    private final int nation;
    /**
     * String resource id for the country name, inserted into the req_country_players_from format;
     * it is not checked against nation.
     */
    private final int countryNameRes;

    public AllNationPlayers(int nation, int countryNameRes) {
        this.nation = nation;
        this.countryNameRes = countryNameRes;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player == null || player.getNation() != nation) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_country_players_from, mainActivity.getString(countryNameRes));
    }
}
