/*
 * Requirement met when the number of filled slots whose card type is none of the three NONRARE
 * kinds equals requiredCount exactly; the description shows the current count when a lineup is
 * passed.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

public class RareRequirement implements Requirement {
    /**
     * Exact target, not a minimum.
     */
    private int requiredCount;

    public RareRequirement(int requiredCount) {
        this.requiredCount = requiredCount;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // Equality makes too many rare cards fail as well: with 3 required, 4 rare cards return
        // false.
        return countRare(lineup) == requiredCount;
    }

    private int countRare(Lineup lineup) {
        int count = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            // Any card type other than the three NONRARE values counts as rare, so special card
            // types are counted too.
            if (player != null
                    && player.getCardType() != CardType.NONRARE_BRONZE
                    && player.getCardType() != CardType.NONRARE_GOLD
                    && player.getCardType() != CardType.NONRARE_SILVER) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String result = mainActivity.getString(R.string.req_exactly_rare, requiredCount);
        // A null lineup skips the count suffix, since countRare would dereference it.
        if (lineup != null) {
            result += text2.StringDecoder.decode(new byte[]{}) + countRare(lineup) + text2.StringDecoder.decode(new byte[]{});
        }
        return result;
    }
}
