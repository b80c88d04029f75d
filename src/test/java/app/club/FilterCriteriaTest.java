/*
 * Checks how FilterCriteria matches owned collection cards. With nothing set it reports no
 * filtering and passes every card; once criteria are set, every one must match. The exclusive flag
 * keeps only cards marked new.
 */
package app.club;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cards.Card;
import app.packs.CollectionCard;

import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterCriteriaTest {

    /**
     * Wraps a card with only rating and type set in a collection entry, with the given isNew flag.
     */
    private static CollectionCard owned(int rating, CardType type, boolean isNew) {
        Card card = new Card();
        card.rating = rating;
        card.type = type;
        CollectionCard entry = new CollectionCard();
        entry.card = card;
        entry.isNew = isNew;
        return entry;
    }

    @Test
    public void everySetCriterionMustMatch() {
        FilterCriteria filter = new FilterCriteria();
        CollectionCard gold85 = owned(85, CardType.RARE_GOLD, false);
        CollectionCard silver85 = owned(85, CardType.RARE_SILVER, false);
        assertFalse(filter.isFiltering());
        assertTrue(filter.matchesOwned(silver85));

        filter.setOverall(85);
        filter.setCardType(CardType.RARE_GOLD);
        assertTrue(filter.isFiltering());
        assertTrue(filter.matchesOwned(gold85));
        assertFalse(filter.matchesOwned(silver85));
        // An 84 gold card has the right type but the wrong rating, so a single mismatch is enough
        // to reject it.
        assertFalse(filter.matchesOwned(owned(84, CardType.RARE_GOLD, false)));
    }

    @Test
    public void exclusiveKeepsOnlyNewCards() {
        FilterCriteria filter = new FilterCriteria();
        filter.setExclusive(true);
        // Only isNew differs between these two entries.
        assertTrue(filter.matchesOwned(owned(70, CardType.RARE_GOLD, true)));
        assertFalse(filter.matchesOwned(owned(70, CardType.RARE_GOLD, false)));
    }
}
