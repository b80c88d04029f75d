/*
 * Counts the players in lineup positions 0 to 10 whose card type is one of five TOTW types. The
 * requirement passes only when that count exactly equals the expected count. Its description shows
 * the expected count and ignores the lineup.
 */
package app.sbc;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import app.cards.Player;
import app.draft.Lineup;

public class TotwCountRequirement implements Requirement {

    private int expectedCount;

    public TotwCountRequirement(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        int count = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            // Empty positions are skipped, and a player with any card type outside these five adds
            // nothing.
            if (player != null && (player.getCardType() == CardType.TOTW_BRONZE
                    || player.getCardType() == CardType.TOTW_SILVER
                    || player.getCardType() == CardType.TOTW_GOLD
                    || player.getCardType() == CardType.TOTW_MOMENTS
                    || player.getCardType() == CardType.TOTW_MOMENTS_SILVER)) {
                count++;
            }
        }

        // This is an exact match, not a minimum: with an expected count of 2, three TOTW players
        // fail.
        return count == expectedCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_exactly_totw, expectedCount);
    }
}
