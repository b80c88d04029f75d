package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.Set;

/**
 * At least N different clubs across the squad: the description carries the
 * minimum (from the rule) and, when a lineup is given, the count observed
 * in it.
 */
public class MinDifferentClubsRequirement implements Requirement {

    private int minClubs;

    public MinDifferentClubsRequirement(int minClubs) {
        this.minClubs = minClubs;
    }

    private int countDistinctClubs(Lineup lineup) {
        Set<Integer> clubs = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null) {
                clubs.add(player.getClubId());
            }
        }
        return clubs.size();
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        return countDistinctClubs(lineup) >= minClubs;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base = activity.getString(R.string.req_min_different_clubs, minClubs);
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countDistinctClubs(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
