/*
 * Checks that every filled slot has slot chemistry of at least the minimum, by counting qualifying
 * slots and comparing that with the number of filled slots.
 */
package app.sbc;

import app.draft.Lineup;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * Every filled slot in the starting eleven carries at least the given amount
 * of chemistry points.  Empty slots are ignored.
 */
public class MinChemistryPerPlayerRequirement implements Requirement {

    private int minChemistry;
    /**
     * Set as a side effect of each count pass; isMet reads it right after the pass that fills it.
     */
    private int filledCount;

    public MinChemistryPerPlayerRequirement(int minChemistry) {
        this.minChemistry = minChemistry;
    }

    private int countPlayersWithMinChemistry(Lineup lineup) {
        filledCount = 0;
        int count = 0;
        for (int i = 0; i < 11; i++) {
            if (lineup.getPlayer(i) != null) {
                filledCount++;
                if (lineup.getSlotChemistry(i) >= minChemistry) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        // Java evaluates the left operand first, so the count call updates filledCount before it
        // is read; an empty lineup gives 0 >= 0 and passes.
        return countPlayersWithMinChemistry(lineup) >= filledCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String result = activity.getString(R.string.req_min_chemistry_points_per_player, minChemistry);
        if (lineup != null) {
            int i = countPlayersWithMinChemistry(lineup);

            result += StringDecoder.decode(new byte[]{}) + i + StringDecoder.decode(new byte[]{});
        }
        return result;
    }
}
