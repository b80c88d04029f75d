package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import app.util.Multiset;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * At most N players of the same nation across the squad: the description
 * carries the limit (from the rule) and, when a lineup is given, the largest
 * same-nation count observed in it.
 */
public class MaxSameNationRequirement implements Requirement {

    private int maxCount;

    public MaxSameNationRequirement(int maxCount) {
        this.maxCount = maxCount;
    }

    private int countMaxSameNation(Lineup lineup) {
        Multiset<Integer> count = new Multiset<>();
        int max = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null) {
                int nationId = player.getNationId();
                count.add(nationId);
                int nationCount = count.getCount(nationId);
                if (nationCount > max) {
                    max = nationCount;
                }
            }
        }
        return max;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        return countMaxSameNation(lineup) <= maxCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base = activity.getString(R.string.req_same_nation_max, maxCount);
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countMaxSameNation(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
