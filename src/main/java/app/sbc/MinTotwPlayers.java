/*
 * Counts lineup players with any of five TOTW card types and passes when the count reaches
 * threshold; describe states the threshold and, with a lineup, the current count.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

public class MinTotwPlayers implements Requirement {

    private int threshold;

    public MinTotwPlayers(int threshold) {
        this.threshold = threshold;
    }

    /**
     * The chain counts TOTW_BRONZE, TOTW_GOLD, TOTW_MOMENTS, TOTW_MOMENTS_SILVER and TOTW_SILVER
     * equally; other types and empty slots add nothing.
     */
    private int countTotwPlayers(Lineup lineup) {
        int totwCount = 0;
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            // Card types not named in this chain are not counted, so any further TOTW variant
            // needs its own branch.
            if (player != null) {
                if (player.getCardType() == CardType.TOTW_BRONZE) {
                    totwCount++;
                } else if (player.getCardType() == CardType.TOTW_GOLD) {
                    totwCount++;
                } else if (player.getCardType() == CardType.TOTW_MOMENTS) {
                    totwCount++;
                } else if (player.getCardType() == CardType.TOTW_MOMENTS_SILVER) {
                    totwCount++;
                } else if (player.getCardType() == CardType.TOTW_SILVER) {
                    totwCount++;
                }
            }
        }
        return totwCount;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // With threshold 2, one TOTW_GOLD and one TOTW_SILVER pass.
        return this.countTotwPlayers(lineup) >= this.threshold;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_min_totw, threshold);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + this.countTotwPlayers(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
