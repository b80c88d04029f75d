/*
 * Robolectric tests deal packs through PackCardGenerator from a small pool built in memory. add
 * appends test cards with consecutive ids from 1000 onward. pool() copies them and adds the season
 * reward cards, and clubs() supplies a three-pack catalogue. goldPack gives the base nine-item
 * setup, and each test varies it with a setter. Each deal uses a fixed SeededRandom seed, and
 * bands() then sorts the dealt cards by rating band and counts the rares, so the tests can check
 * slot counts, club items, guaranteed and conditional cards, and the order and new-card marks that
 * buildViews returns.
 */
package app.packs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.belvelin.ui.PackType;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.Pack;
import app.cards.PackCatalog;
import app.util.SeededRandom;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackCardGeneratorTest {

    /**
     * Test cards only, filled by add; JUnit makes a new instance for each test method, so every
     * test starts with this list empty.
     */
    private final List<Card> cards = new ArrayList<>();

    private void add(int count, CardType type, int rating) {
        for (int i = 0; i < count; i++) {
            Card card = new Card();
            // The id is 1000 plus the current list size, so ids are consecutive and never repeat
            // across calls: the first card gets 1000 and the seventeenth gets 1016.
            card.cardId = card.playerId = 1000 + cards.size();
            card.type = type;
            card.rating = rating;
            card.variant = 1;
            card.league = "ST";
            cards.add(card);
        }
    }

    /** The pool needs the bonus cards (ids 576100 to 576110) that the shipped data holds. */
    private CardPool pool() {
        // A copy, so the season reward cards go into the pool but not into cards; the owned sets
        // built from cards then hold test cards only.
        List<Card> all = new ArrayList<>(cards);
        for (int id = 576100; id <= 576110; id++) {
            Card card = new Card();
            card.cardId = card.playerId = id;
            card.type = CardType.SEASON_REWARD;
            card.rating = 70;
            all.add(card);
        }
        return new CardPool(all, Collections.<Integer>emptySet(), Collections.<Integer>emptySet());
    }

    /**
     * Three packs, each with its id and tier both set to 1, 2 or 3.
     */
    private static PackCatalog clubs() {
        List<Pack> packs = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            Pack pack = new Pack();
            pack.id = id;
            pack.tier = id;
            packs.add(pack);
        }
        return new PackCatalog(packs);
    }

    /** A nine-card pack: 2 cards rated 75+, 3 rated 65-74, 3 under 65 and one club item; rares as given. */
    private static GameSetupBuilder goldPack(int rares) {
        return new GameSetupBuilder(PackMode.PACK, "gold", "Gold Pack", "gold", 5000, PackType.EVENT_PACK, false,
                CompactCount.ofExact(ShieldType.FUTTIES, 1), rares, new ArrayList<ItemValue>())
                .setTopSlots(2).setMiddleSlots(3).setBottomSlots(3).setClubCount(1);
    }

    /**
     * Each card counts in exactly one of slots 0 to 2, chosen by isHighRated and then isMidRated,
     * with everything else in slot 2. Slot 3 counts rares on its own, so a rare card is counted
     * twice: once in its band and once in slot 3.
     */
    private static int[] bands(List<Card> cards) {
        int[] bands = new int[4];
        for (Card card : cards) {
            bands[card.isHighRated() ? 0 : card.isMidRated() ? 1 : 2]++;
            bands[3] += card.type.isRare() ? 1 : 0;
        }
        return bands;
    }

    private void fillBands() {
        // Adds 24 cards: six at each of the ratings 60, 70, 80 and 90, two of them rare each time.
        for (int rating : new int[]{60, 70, 80, 90}) {
            add(4, CardType.NONRARE_GOLD, rating);
            add(2, CardType.RARE_GOLD, rating);
        }
    }

    @Test
    public void packDealsEachSlotFromItsRatingBandWithTheRareCount() {
        fillBands();
        CollectionStats pack = goldPack(1).build();

        // Five seeds, so the counts must hold across different draws and not only one sequence.
        for (int seed = 1; seed <= 5; seed++) {
            CardLists dealt = new PackCardGenerator(pool(), clubs(), pack, new SeededRandom(seed)).generatePackContents();

            // Eight distinct cards by equality, so no card is dealt twice in one pack.
            assertEquals(8, new HashSet<>(dealt.cards).size());
            int[] bands = bands(dealt.cards);
            assertEquals(2, bands[0]);
            assertEquals(3, bands[1]);
            assertEquals(3, bands[2]);
            assertEquals(1, bands[3]);
            // The pack's one club item comes back in entries, separate from the cards.
            assertEquals(1, dealt.entries.size());
        }
    }

    @Test
    public void aPackWithTwoClubItemsDealsBothItems() {
        fillBands();
        // The bottom slots drop to 2 while the club items rise to 2, so 2 + 3 + 2 = 7 cards and
        // two items.
        CollectionStats pack = goldPack(0).setBottomSlots(2).setClubCount(2).build();

        CardLists dealt = new PackCardGenerator(pool(), clubs(), pack, new SeededRandom(7)).generatePackContents();

        assertEquals(2, new HashSet<>(dealt.entries).size());
        assertEquals(7, dealt.cards.size());
    }

    @Test
    public void aGuaranteedCardTakesALowSlot() {
        fillBands();
        // With the guaranteed 90-rated card it becomes the first card and replaces a bottom slot:
        // the high band rises from 2 to 3 and the low band falls from 3 to 2.
        CollectionStats pack = goldPack(0).setCounts(90, 1).build();

        CardLists dealt = new PackCardGenerator(pool(), clubs(), pack, new SeededRandom(3)).generatePackContents();

        assertEquals(90, dealt.cards.get(0).rating);
        int[] bands = bands(dealt.cards);
        assertEquals(3, bands[0]);
        assertEquals(3, bands[1]);
        assertEquals(2, bands[2]);
    }

    @Test
    public void aBandWithoutCommonCardsIsDealtFromItsRareCards() {
        // No common cards fall in the low band here, since the 60-rated cards are all RARE_BRONZE;
        // the three bottom slots are filled from them, giving three rares although goldPack(0)
        // asks for none.
        add(4, CardType.NONRARE_GOLD, 80);
        add(4, CardType.NONRARE_SILVER, 70);
        add(4, CardType.RARE_BRONZE, 60);
        CollectionStats pack = goldPack(0).build();

        CardLists dealt = new PackCardGenerator(pool(), clubs(), pack, new SeededRandom(2)).generatePackContents();

        int[] bands = bands(dealt.cards);
        assertEquals(3, bands[2]);
        assertEquals(3, bands[3]);
        assertEquals(8, dealt.cards.size());
    }

    @Test
    public void aConditionAtFullRateTakesALowSlot() {
        fillBands();
        add(2, CardType.LEGEND, 88);
        // At rate 1f the legend condition always applies; the two 88-rated legends are its only
        // matches, and the card it adds takes a bottom slot, so the low band has 2 and the total
        // stays 8.
        CollectionStats pack = goldPack(0).setConditionRate(1f, CardFilter.legend).build();

        CardLists dealt = new PackCardGenerator(pool(), clubs(), pack, new SeededRandom(4)).generatePackContents();

        int legends = 0;
        for (Card card : dealt.cards) {
            legends += card.type == CardType.LEGEND ? 1 : 0;
        }
        assertTrue(legends >= 1);
        assertEquals(2, bands(dealt.cards)[2]);
        assertEquals(8, dealt.cards.size());
    }

    @Test
    public void openedPackListsBestCardsFirstItemsLastAndMarksNewCards() {
        // Exactly 2 + 3 + 3 cards, so every band's slots take all of that band's cards and the
        // order of the slots is the only thing left to check.
        add(2, CardType.NONRARE_GOLD, 80);
        add(3, CardType.NONRARE_SILVER, 70);
        add(3, CardType.NONRARE_BRONZE, 60);
        CollectionStats pack = goldPack(0).build();

        List<CardSlot> slots = new PackCardGenerator(pool(), clubs(), pack, new SeededRandom(5))
                .buildViews(Collections.singleton(1000), Collections.singleton(2));

        // Nine slots: the eight cards from best to worst, then the club item, which has no
        // cardInfo.
        assertEquals(9, slots.size());
        assertEquals(80, slots.get(0).cardInfo.rating);
        assertEquals(60, slots.get(7).cardInfo.rating);
        assertNull(slots.get(8).cardInfo);
        for (CardSlot slot : slots) {
            // Every slot is marked new except the one whose value is 1000, the owned card, and the
            // one whose value is -2; the test expects these two to match the two sets passed to
            // buildViews.
            assertEquals(slot.getValue() != 1000 && slot.getValue() != -2, slot.selected);
        }
    }

    @Test
    public void aMissingCardsPackBringsOneNewCardWhenAllDealtCardsAreOwned() {
        add(2, CardType.NONRARE_GOLD, 80);
        add(3, CardType.NONRARE_SILVER, 70);
        add(3, CardType.NONRARE_BRONZE, 60);
        // Every test card is owned; the season reward cards that pool() adds are not in this set.
        Set<Integer> owned = new HashSet<>();
        for (Card card : cards) {
            owned.add(card.cardId);
        }
        CollectionStats pack = goldPack(0).onlyMissingCards().build();

        List<CardSlot> slots = new PackCardGenerator(pool(), clubs(), pack, new SeededRandom(6))
                .buildViews(owned, Collections.<Integer>emptySet());

        int newCards = 0;
        for (CardSlot slot : slots) {
            // Counts slots that hold a card and are marked new; the onlyMissingCards pack must
            // give exactly one even though every dealt test card is owned.
            newCards += slot.hasCard() && slot.selected ? 1 : 0;
        }
        assertEquals(1, newCards);
    }
}
