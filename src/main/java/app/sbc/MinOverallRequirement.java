/*
 * Checks that enough players reach an overall rating threshold, and builds text with both numbers
 * plus the observed count when a lineup is given.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * At least `minCount` players have overall `minOverall` or higher.
 */
public class MinOverallRequirement implements Requirement {

    private int minOverall;
    private int minCount;

    public MinOverallRequirement(int minOverall, int minCount) {
        this.minOverall = minOverall;
        this.minCount = minCount;
    }

    private int countPlayersAtMinOverall(Lineup lineup) {
        int c = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            // The threshold is inclusive: with minOverall 84, ratings 84 and 86 count and 83 does
            // not.
            if (player != null && player.getOverall() >= minOverall) {
                c++;
            }
        }
        return c;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        // With minCount 2 and those ratings the count is 2 and the rule passes; extra qualifying
        // players never hurt.
        return countPlayersAtMinOverall(lineup) >= minCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base = activity.getString(R.string.req_min_overall_of, minOverall, minCount);
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countPlayersAtMinOverall(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
