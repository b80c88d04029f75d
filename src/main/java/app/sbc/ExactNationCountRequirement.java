/*
 * Counts the distinct nation ids among filled slots and passes only when that count equals the
 * configured number; describe reuses the same count to show progress when a lineup is passed.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Exactly N different nations across the squad.  The description carries N
 * (from the rule) and, when a lineup is given, the different-nation count
 * observed in it.
 */
public class ExactNationCountRequirement implements Requirement {

    private int nationCount;

    public ExactNationCountRequirement(int nationCount) {
        this.nationCount = nationCount;
    }

    private int countDistinctNations(Lineup lineup) {
        // The set collapses repeats: nation ids 5, 5 and 9 count as two nations, and an empty
        // lineup gives zero.
        Set<Integer> nations = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null) {
                nations.add(player.getNationId());
            }
        }
        return nations.size();
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        // Exact match: with nationCount 3, both two and four nations fail.
        return countDistinctNations(lineup) == nationCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base = activity.getString(R.string.req_country_exactly, nationCount);
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countDistinctNations(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
