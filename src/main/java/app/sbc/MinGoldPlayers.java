/*
 * Counts players rated gold in the eleven slots and passes when that count reaches the threshold;
 * describe shows the threshold and, given a lineup, the current count.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class MinGoldPlayers implements Requirement {

    private int threshold;

    public MinGoldPlayers(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Shared by isMet and describe so both report the same number; empty slots add nothing.
     */
    private int countGoldPlayers(Lineup lineup) {
        int count = 0;
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            // a rating of 75 or more counts as gold
            if (player != null && player.getRating() >= 75) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // The check is inclusive: threshold 8 with exactly 8 gold players passes, and threshold 0
        // always passes.
        return this.countGoldPlayers(lineup) >= this.threshold;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_min_gold_players, threshold);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + this.countGoldPlayers(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
