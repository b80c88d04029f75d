/*
 * Builds the card filter for a pack set up with GameSetupBuilder.addRangeRule(80, 85) and checks
 * which cards it accepts against a CardPool. The cards are: a rare gold of player 77, who also has
 * a TOTW card; a different player at the same rating; and a card rated above the range. Bonus card
 * 576100 is given player 77, linking that player to the pool's bonus cards.
 */
package app.packs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cards.Card;
import app.cards.CardPool;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardPredicatesTest {

    private static Card card(int cardId, int playerId, CardType type, int rating) {
        Card card = new Card();
        card.cardId = cardId;
        card.playerId = playerId;
        card.type = type;
        card.rating = rating;
        card.variant = 1;
        return card;
    }

    /** The range rule (GameSetupBuilder.addRangeRule) leaves out regular cards of the players the pool's picks hold. */
    @Test
    public void rangeRuleLeavesOutRegularCardsOfPickedPlayers() {
        Card picked = card(1, 77, CardType.RARE_GOLD, 82);
        Card pickedInform = card(2, 77, CardType.TOTW_GOLD, 83);
        Card other = card(3, 5, CardType.RARE_GOLD, 82);
        Card tooHigh = card(4, 6, CardType.RARE_GOLD, 86);
        List<Card> all = new ArrayList<>(Arrays.asList(picked, pickedInform, other, tooHigh));
        for (int id = 576100; id <= 576110; id++) {
            all.add(card(id, id == 576100 ? 77 : id, CardType.SEASON_REWARD, 70));
        }
        CardPool pool = new CardPool(all, Collections.<Integer>emptySet(), Collections.<Integer>emptySet());
        CardFilter range = new GameSetupBuilder(PackMode.PACK, "range", "Range", "range", 0, null, false, null, 0,
                new ArrayList<ItemValue>()).addRangeRule(80, 85).setTopSlots(9).build().types.get(0);

        // picked, a regular rare gold of player 77, is left out, while pickedInform, a TOTW card
        // of the same player, passes. other, rated 82 like picked but of player 5, passes, and
        // tooHigh fails because 86 is outside 80 to 85.
        assertFalse(range.accepts(pool, picked));
        assertTrue(range.accepts(pool, pickedInform));
        assertTrue(range.accepts(pool, other));
        assertFalse(range.accepts(pool, tooHigh));
    }
}
