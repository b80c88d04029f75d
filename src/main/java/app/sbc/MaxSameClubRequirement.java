package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import app.util.Multiset;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * At most N players from the same club across the squad: the description
 * carries the limit (from the rule) and, when a lineup is given, the largest
 * same-club count observed in it.
 */
public class MaxSameClubRequirement implements Requirement {

    private int maxCount;

    public MaxSameClubRequirement(int maxCount) {
        this.maxCount = maxCount;
    }

    private int countMaxSameClub(Lineup lineup) {
        Multiset<Integer> count = new Multiset<>();
        int max = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null) {
                int clubId = player.getClubId();
                count.add(clubId);
                int clubCount = count.getCount(clubId);
                if (clubCount > max) {
                    max = clubCount;
                }
            }
        }
        return max;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        return countMaxSameClub(lineup) <= maxCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base = activity.getString(R.string.req_same_club_max, maxCount);
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countMaxSameClub(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
