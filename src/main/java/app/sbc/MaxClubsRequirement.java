/*
 * Limits how many distinct clubs appear in lineup positions 0 to 10. isMet and describe both get
 * the count from countDistinctClubs. describe shows the limit, and adds the current count only
 * when a lineup is passed in.
 */
package app.sbc;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public class MaxClubsRequirement implements Requirement {

    private int limit;

    public MaxClubsRequirement(int limit) {
        this.limit = limit;
    }

    private int countDistinctClubs(Lineup lineup) {
        Set<Integer> clubs = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null) {
                // Empty positions are skipped, and players with the same club id count once in the
                // set, so 11 players from 3 clubs give 3.
                clubs.add(player.getClubId());
            }
        }
        return clubs.size();
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // The limit is inclusive: with a limit of 3, exactly 3 clubs passes and 4 fails.
        return countDistinctClubs(lineup) <= limit;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_max_different_clubs, limit);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + countDistinctClubs(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
