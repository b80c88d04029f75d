/*
 * Checks three comparators against small hand-built lists of cards, card slots and clubs, each
 * built with just the fields the tests set.
 */
package app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.cards.Card;
import app.cards.Pack;
import app.club.SortSelection;
import app.packs.CardSlot;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.mycards.GridSortType;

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
public class CardComparatorTest {

    private static Card card(int cardId, CardType type, int rating) {
        Card card = new Card();
        card.cardId = cardId;
        card.type = type;
        card.rating = rating;
        return card;
    }

    private static Pack club(int tier, String label) {
        Pack pack = new Pack();
        pack.tier = tier;
        pack.label = label;
        return pack;
    }

    @Test
    public void cardsSortByRatingThenRarerTypeThenNewerCard() {
        Card low = card(1, CardType.LEGEND, 70);
        Card gold = card(2, CardType.RARE_GOLD, 85);
        Card inform = card(3, CardType.TOTW_GOLD, 85);
        Card newerGold = card(4, CardType.RARE_GOLD, 85);
        List<Card> cards = new ArrayList<>(Arrays.asList(low, gold, inform, newerGold));

        Collections.sort(cards, new CardComparator());
        // The default order is rating from high to low. At 85 the TOTW_GOLD card beats both
        // RARE_GOLD ones, and between those two the larger cardId, 4, comes before 2.
        assertEquals(Arrays.asList(inform, newerGold, gold, low), cards);

        // With SortSelection(OVR, true) the 70-rated card comes first, so the flag flips the
        // rating order; only the head of the list is checked.
        Collections.sort(cards, new CardComparator(new SortSelection(GridSortType.OVR, true)));
        assertEquals(low, cards.get(0));
    }

    @Test
    public void emptySlotsSortLast() {
        CardSlot empty = new CardSlot();
        CardSlot weak = new CardSlot();
        weak.cardInfo = card(1, CardType.RARE_GOLD, 75);
        CardSlot strong = new CardSlot();
        strong.cardInfo = card(2, CardType.RARE_GOLD, 90);
        List<CardSlot> slots = new ArrayList<>(Arrays.asList(empty, weak, strong));

        Collections.sort(slots, new CardItemComparator());
        // Slots order by their card's rating, 90 then 75, and a slot with no cardInfo goes last;
        // two empty slots compare as equal.
        assertEquals(Arrays.asList(strong, weak, empty), slots);
        assertEquals(0, new CardItemComparator().compare(empty, new CardSlot()));
    }

    @Test
    public void clubsSortByTierThenName() {
        Pack b = club(0, "B");
        Pack a = club(0, "A");
        Pack low = club(3, "A");
        List<Pack> clubs = new ArrayList<>(Arrays.asList(low, b, a));

        Collections.sort(clubs, new SquadComparator());
        // Tier rises from 0 to 3 first, and within tier 0 the labels go alphabetically, A before
        // B.
        assertEquals(Arrays.asList(a, b, low), clubs);
    }
}
