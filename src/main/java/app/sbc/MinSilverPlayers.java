/*
 * Requires at least threshold silver cards in the lineup, judged by card type rather than rating,
 * and reports the current count in its description when a lineup is given.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

public class MinSilverPlayers implements Requirement {

    private int threshold;

    public MinSilverPlayers(int threshold) {
        this.threshold = threshold;
    }

    private int countSilverPlayers(Lineup lineup) {
        int count = 0;
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player != null) {
                // Only NONRARE_SILVER and RARE_SILVER count here; TOTW_SILVER and
                // TOTW_MOMENTS_SILVER do not, although the rarity check counts them.
                if (player.getCardType() == CardType.NONRARE_SILVER || player.getCardType() == CardType.RARE_SILVER) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // Threshold 0 always passes; a threshold above 11 can never pass.
        return this.countSilverPlayers(lineup) >= this.threshold;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_min_silver, threshold);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + this.countSilverPlayers(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
