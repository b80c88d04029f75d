/*
 * Requires a full lineup whose players come from exactly nationCount distinct nations, counted
 * with a set of nation ids.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.Set;

public class DifferentNations implements Requirement {

    private int nationCount;

    public DifferentNations(int nationCount) {
        this.nationCount = nationCount;
    }


    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        Set<Integer> nations = new HashSet<>();
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player != null) {
                nations.add(player.getNation());
            } else {
                // Any empty slot fails the check before the count is compared.
                return false;
            }
        }
        // This is equality, not a minimum: with nationCount 3, a full lineup spanning four nations
        // fails.
        return nations.size() == nationCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_different_nations, nationCount);
    }
}
