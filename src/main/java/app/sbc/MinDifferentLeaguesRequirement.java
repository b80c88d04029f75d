package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.Set;

/**
 * At least N different leagues across the squad: the description carries
 * the minimum (from the rule) and, when a lineup is given, the count
 * observed in it.
 */
public class MinDifferentLeaguesRequirement implements Requirement {

    private int minLeagues;

    public MinDifferentLeaguesRequirement(int minLeagues) {
        this.minLeagues = minLeagues;
    }

    private int countDistinctLeagues(Lineup lineup) {
        Set<Integer> leagues = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null) {
                leagues.add(player.getLeagueId());
            }
        }
        return leagues.size();
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        return countDistinctLeagues(lineup) >= minLeagues;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base = activity.getString(R.string.req_min_different_leagues, minLeagues);
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countDistinctLeagues(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
