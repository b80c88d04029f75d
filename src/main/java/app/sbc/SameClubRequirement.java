/*
 * Requirement met when all eleven slots are filled by players who share a single club id, with one
 * specific id always rejected.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.Set;

public class SameClubRequirement implements Requirement{
    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // Distinct club ids seen so far; a size of 1 after the loop means all eleven share one
        // club.
        Set<Integer> clubIds = new HashSet<Integer>();
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            // An empty slot fails immediately, so a partial lineup can never pass.
            if (player == null)
                return false;
            // players of this club id never satisfy the requirement
            if (player.getClubId() == 112658)
                return false;
            clubIds.add(player.getClubId());
        }
        return clubIds.size() == 1;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_one_club);
    }
}
