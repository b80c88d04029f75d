/*
 * Passes only when all eleven slots hold gold cards by card type, counting both RARE_GOLD and
 * NONRARE_GOLD, and shares its description string with the rating-based gold check.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

public class ExactlyRareGoldPlayers implements Requirement {
    public ExactlyRareGoldPlayers() {
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        int n = 0;
        for (int i = 0; i < 11; ++i) {
            Player player = lineup.getPlayer(i);
            // Empty slots and any other card type are skipped, so they keep n below 11.
            if (player == null || (player.getCardType() != CardType.RARE_GOLD && player.getCardType() != CardType.NONRARE_GOLD)) continue;
            ++n;
        }
        return n == 11;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_exactly_gold_players);
    }
}
