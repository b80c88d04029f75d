/*
 * Requires at least threshold rare players in the lineup, where rarity is decided by excluding
 * card types rather than by listing the rare ones.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

public class MinRarePlayers implements Requirement {

    private int threshold;

    public MinRarePlayers(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Every filled slot counts unless its card type is NONRARE_SILVER, NONRARE_BRONZE or
     * NONRARE_GOLD, so any other type, including the TOTW types, counts as rare.
     */
    private int countRarePlayers(Lineup lineup) {
        int count = 0;
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player != null) {
                if (player.getCardType() == CardType.NONRARE_SILVER) {
                    continue;
                }
                if (player.getCardType() == CardType.NONRARE_BRONZE) {
                    continue;
                }
                if (player.getCardType() == CardType.NONRARE_GOLD) {
                    continue;
                }
                count++;
            }
        }
        // For example, three NONRARE_GOLD cards and eight RARE_GOLD cards give 8.
        return count;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        return this.countRarePlayers(lineup) >= this.threshold;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_min_rare, threshold);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + this.countRarePlayers(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
