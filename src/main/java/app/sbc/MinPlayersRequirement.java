/*
 * Requirement met when at least requiredCount of the eleven lineup slots are filled; its
 * description appends the current filled count when a lineup is given.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class MinPlayersRequirement implements Requirement {
    /**
     * Minimum filled slots; SbcBuilder adds this requirement only when its own count differs from
     * 11.
     */
    private int requiredCount;

    public MinPlayersRequirement(int requiredCount) {
        this.requiredCount = requiredCount;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // Uses >= so extra players still pass: with 5 required, 7 filled slots pass and 4 fail.
        return countPlayers(lineup) >= requiredCount;
    }

    private int countPlayers(Lineup lineup) {
        int count = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String result = mainActivity.getString(R.string.req_players_exactly, requiredCount);
        // A null lineup gives only the base text, since countPlayers would dereference it.
        if (lineup != null) {
            result += text2.StringDecoder.decode(new byte[]{}) + countPlayers(lineup) + text2.StringDecoder.decode(new byte[]{});
        }
        return result;
    }
}
