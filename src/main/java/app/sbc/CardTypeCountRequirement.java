/*
 * Checks that a lineup holds exactly a set number of players of one card type, and builds text
 * naming the type and count, adding the observed count when a lineup is given.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

/**
 * Exact number of players with a given card type.
 */
public class CardTypeCountRequirement implements Requirement {

    private CardType cardType;
    private int requiredCount;

    public CardTypeCountRequirement(CardType cardType, int requiredCount) {
        this.requiredCount = requiredCount;
        this.cardType = cardType;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        // Equality, not a minimum: with requiredCount 2, a lineup holding three cards of that type
        // fails.
        return countCardType(lineup) == requiredCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base = activity.getString(R.string.req_exactly_card_type, cardType.getName(), requiredCount);
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countCardType(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }

    public int countCardType(Lineup lineup) {
        int count = 0;
        // Scans slots 0 to 10; empty slots are null and skipped.
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null && player.getCardType() == cardType) {
                count++;
            }
        }
        return count;
    }
}
