/*
 * Requirement met when all eleven slots are filled and every player has the same country id.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.Set;

public class SameCountryRequirement implements Requirement{
    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // Collects distinct country ids; two players from different countries leave size 2 and
        // fail.
        Set<Integer> countryIds = new HashSet<Integer>();
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            // Any empty slot returns false before the set is checked.
            if (player == null)
                return false;
            countryIds.add(player.getCountryId());
        }
        return countryIds.size() == 1;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_one_country);
    }
}
