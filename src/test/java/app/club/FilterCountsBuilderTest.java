/*
 * Checks the per-rating and per-type cells of FilterCountsBuilder, each holding a value, the
 * number of distinct cards owned and the number of cards in total.
 */
package app.club;

import static org.junit.Assert.assertEquals;

import app.cards.Card;
import app.packs.CollectionCard;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterCountsBuilderTest {

    private static Card card(int id, CardType type, int rating) {
        Card card = new Card();
        card.cardId = id;
        card.type = type;
        card.rating = rating;
        return card;
    }

    private static CollectionCard owned(Card card) {
        CollectionCard entry = new CollectionCard();
        entry.card = card;
        return entry;
    }

    /** The My Cards filter panel: per rating and per type, the distinct cards owned of all there are. */
    @Test
    public void filterCellsCountEachOwnedCardOnceAgainstAllCards() {
        // Card a is owned twice but must count once; cards c and e are not owned.
        Card a = card(1, CardType.RARE_GOLD, 85);
        Card b = card(2, CardType.NONRARE_GOLD, 85);
        Card c = card(3, CardType.RARE_GOLD, 85);
        Card d = card(4, CardType.RARE_SILVER, 70);
        Card e = card(5, CardType.RARE_SILVER, 71);
        FilterCountsBuilder counts = new FilterCountsBuilder(Arrays.asList(owned(a), owned(a), owned(b), owned(d)),
                Arrays.asList(a, b, c, d, e));

        List<FilterCell<Integer>> overall = counts.countByOverall();
        // Ratings come highest first. At 85, cards a and b are owned out of a, b and c, giving
        // owned 2 and total 3. The progress of 666 matches 2 × 1000 / 3 with the remainder
        // dropped.
        assertEquals(Arrays.asList(85, 71, 70), Arrays.asList(overall.get(0).value, overall.get(1).value, overall.get(2).value));
        assertEquals(2, overall.get(0).ownedCount);
        assertEquals(3, overall.get(0).totalCount);
        assertEquals(666, overall.get(0).progress);
        assertEquals(0, overall.get(1).ownedCount);

        List<FilterCell<CardType>> types = counts.countByCardType();
        // The type cells come in the order silver, non-rare gold, rare gold here. The rare gold
        // cell holds a and c, of which only a is owned, so it counts 1 of 2.
        assertEquals(CardType.RARE_SILVER, types.get(0).value);
        assertEquals(CardType.NONRARE_GOLD, types.get(1).value);
        assertEquals(CardType.RARE_GOLD, types.get(2).value);
        assertEquals(1, types.get(2).ownedCount);
        assertEquals(2, types.get(2).totalCount);
    }
}
