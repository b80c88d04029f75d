/*
 * Passes only when all eleven slots hold a bronze card of either rarity; its text is a fixed
 * resource with no counts.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

/**
 * All eleven players are bronze cards: NONRARE_BRONZE and RARE_BRONZE both
 * count.
 */
public class OnlyBronzeRequirement implements Requirement {

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        int bronzeCount = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null && (player.getCardType() == CardType.NONRARE_BRONZE
                    || player.getCardType() == CardType.RARE_BRONZE)) {
                bronzeCount++;
            }
        }
        // Empty slots and non-bronze cards both leave the count short of 11, so either one fails
        // the rule.
        return bronzeCount == 11;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        return activity.getString(R.string.req_exactly_bronze_players);
    }
}
