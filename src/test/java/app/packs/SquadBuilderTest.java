/*
 * Robolectric tests of SquadBuilder use MemoryStore, a CardRepository that keeps rows in a map
 * keyed by ids from a counter. setUp makes twelve rare gold cards rated 85 to 96 with ids 100 to
 * 111, a rare silver 70 (200), a rare gold 75 (201) and eleven season rewards. Each card's level
 * is ten times its rating, and the price table maps rating to that level. Tests add cards through
 * the dealer and then check, against sums of those levels, the store rows, owned ids, best squad,
 * duplicate selection, restored records, type statistics, saved squads and an SBC reward.
 */
package app.packs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.CardSet;
import app.cards.CardValueCalculator;
import app.cards.CodedList;
import app.cards.Pack;
import app.cards.RewardList;
import app.cards.PlayerCard;
import app.cards.store.CardRepository;
import app.belvelin.ui.PackType;
import app.draft.Lineup;
import app.listing.CardListing;
import app.nav.Screen;
import app.sbc.SbcConfig;
import app.sbc.SbcNavigation;

import com.solvenix.dogefut23.app.MainActivity;

import com.solvenix.dogefut23.cards.InventoryItemKind;
import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import rewards.ItemReward;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dealer (SquadBuilder) and the club store it fills, as the pack, club and multisell screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SquadBuilderTest {

    /** The club store's rows in memory (the shipped store's table and column names are hidden strings). */
    static class MemoryStore extends CardRepository {
        /**
         * Keyed by row id; insertion order is kept, so getAllCards lists rows in the order they
         * were inserted.
         */
        final Map<Integer, CollectionCard> rows = new LinkedHashMap<>();
        /**
         * Row ids start at 1 and only go up, so a deleted id is never handed out again.
         */
        int nextId = 1;

        MemoryStore(Context context) {
            super(context, null, null);
        }

        @Override
        public List<CollectionCard> getAllCards() {
            return new ArrayList<>(rows.values());
        }

        @Override
        public Set<Integer> getOwnedTypeIds() {
            return new HashSet<>();
        }

        @Override
        public List<RewardItem> getItemsByKind(Integer typeId, InventoryItemKind kind) {
            return new ArrayList<>();
        }

        @Override
        public int insertCard(CollectionCard card, String label) {
            // The row id is written into the card's count field as well as returned; tests later
            // pass count to containsCard and removeEntry lookups.
            card.count = nextId++;
            rows.put(card.count, card);
            return card.count;
        }

        @Override
        public boolean deleteCard(int rowId) {
            // True only when a row with that id existed and was removed.
            return rows.remove(rowId) != null;
        }

        @Override
        public void setLocked(int rowId, boolean isLocked) {
        }
    }

    private final List<Card> all = new ArrayList<>();
    private MemoryStore store;
    private PrefsStore prefs;
    private SquadBuilder dealer;

    private Card card(int cardId, CardType type, int rating) {
        Card card = new Card();
        card.cardId = cardId;
        card.playerId = cardId;
        card.type = type;
        card.rating = rating;
        // Level is ten times the rating, so a card rated 85 has level 850; the expected sums in
        // the tests are built on this.
        card.level = rating * 10;
        card.league = "ST";
        card.tags = new ArrayList<>();
        // Each card made here is also added to all, which becomes the pool.
        all.add(card);
        return card;
    }

    @Before
    public void setUp() {
        // Ids 100 to 111 get ratings 85 to 96.
        for (int i = 0; i < 12; i++) {
            card(100 + i, CardType.RARE_GOLD, 85 + i);
        }
        card(200, CardType.RARE_SILVER, 70);
        card(201, CardType.RARE_GOLD, 75);
        // the bonus cards the pool needs
        for (int id = 576100; id <= 576110; id++) {
            card(id, CardType.SEASON_REWARD, 70);
        }
        CardPool pool = new CardPool(all, Collections.<Integer>emptySet(), Collections.<Integer>emptySet());
        // Prices are keyed by rating; the rating-70 cards (200 and the season rewards) all put the
        // same level 700, so the repeated keys are harmless.
        Map<Integer, Integer> prices = new HashMap<>();
        for (Card c : all) {
            prices.put(c.rating, c.level);
        }
        Context context = RuntimeEnvironment.getApplication();
        store = new MemoryStore(context);
        prefs = new PrefsStore(context);
        dealer = new SquadBuilder(new Random(7), pool, prefs, new CodedList(new ArrayList<>()), store,
                new CardValueCalculator(prices), new app.cards.PackCatalog(new ArrayList<Pack>()),
                new RewardList(new ArrayList<>()), null);
    }

    /** The catalogue's "All 85+" pack, built as PackCatalog builds it (create() stops at the hidden pack codes). */
    private static CollectionStats all85Pack() {
        List<ItemValue> chances = new ArrayList<>();
        for (int rating = 85; rating <= 89; rating++) {
            chances.add(new ItemValue(rating));
        }
        chances.add(new ItemValue(CardType.TOTW_GOLD));
        return new GameSetupBuilder(PackMode.PACK, "all_85", "All 85+", "all_85_pack", 950000, PackType.SPECIAL_PACK,
                true, CompactCount.ofExact(ShieldType.GOLD, 9), 3, chances).setAll85Count(9).build();
    }

    @Test
    public void aPackOpenedByTheDealerPutsItsCardsInTheClubStore() {
        // Card 100 is owned before the pack opens, so it is the card the club already holds.
        dealer.addCardId(100);
        PackCardGenerator generator = new PackCardGenerator(dealer.getCards(), dealer.getPlayerDatabase(), all85Pack(), new Random(3));

        List<CardSlot> opened = generator.buildViews(dealer.getOwnedIds(), new HashSet<Integer>());
        assertEquals(9, opened.size());
        List<Integer> ids = new ArrayList<>();
        for (CardSlot slot : opened) {
            assertTrue(slot.cardInfo.rating >= 85);
            // a card the club already holds is not shown as new
            assertEquals(slot.cardInfo.cardId != 100, slot.selected);
            ids.add(slot.cardInfo.cardId);
        }
        assertEquals(9, new HashSet<>(ids).size());
        dealer.addCardIds(ids);

        // Ten rows: card 100 plus the nine opened cards, since insertCard adds a new row each time
        // and never merges copies.
        assertEquals(10, store.rows.size());
        assertEquals(10, dealer.getEntries().size());
        for (int id : ids) {
            assertTrue(dealer.containsCard(dealer.findEntryId(id)));
        }
        // sumSlotRatings over the opened slots must equal the sum of their cards' levels, i.e. ten
        // times their ratings.
        assertEquals(sumLevels(ids), dealer.sumSlotRatings(opened));
    }

    private int sumLevels(List<Integer> ids) {
        int sum = 0;
        for (int id : ids) {
            sum += dealer.getCards().findCard(id).level;
        }
        return sum;
    }

    @Test
    public void bestSquadTakesTheNineBestCardsEachOnce() {
        // The first 14 cards are ids 100 to 111, 200 and 201; 111 is then added a second time.
        for (Card c : all.subList(0, 14)) {
            dealer.addOwnedCard(c);
        }
        dealer.addCardId(111);

        CardListing top = dealer.getTopSlots();

        assertEquals(9, top.slots.size());
        Set<Integer> ids = new HashSet<>();
        for (CardSlot slot : top.slots) {
            ids.add(slot.cardInfo.cardId);
        }
        // The nine highest distinct cards are 103 to 111, rated 88 to 96; the second copy of 111
        // counts once, and 200 and 201 rate too low.
        assertEquals(new HashSet<>(Arrays.asList(103, 104, 105, 106, 107, 108, 109, 110, 111)), ids);
        // (88 + ... + 96) = 828, so the squad's rating is 8280.
        assertEquals((88 + 89 + 90 + 91 + 92 + 93 + 94 + 95 + 96) * 10, top.rating);
    }

    @Test
    public void multisellSelectsOnlyUnlockedCopiesAndSellingRemovesThem() {
        // Three copies of 100, one of 101 and two of 200: six rows.
        for (int id : new int[]{100, 100, 100, 101, 200, 200}) {
            dealer.addCardId(id);
        }
        CollectionCard locked = dealer.findSlotByCardId(101);
        dealer.setEntryFlag(locked, true);
        DuplicateSelector selector = new DuplicateSelector(dealer);

        List<CollectionCard> goldDups = selector.findDuplicates(DuplicateSelector.DupCategory.GOLD_DUPS);
        // Two gold duplicates: the extra copies of 100, since the only copy of 101 is locked.
        assertEquals(2, goldDups.size());
        // Four gold entries with 101 locked leave three unlocked.
        assertEquals(3, selector.summarize(DuplicateSelector.DupCategory.GOLD).count);
        DuplicateSelector.SelectionSummary silver = selector.summarize(DuplicateSelector.DupCategory.SILVER_DUPS);
        assertEquals(1, silver.count);
        // One extra copy of 200, valued at its level of 700.
        assertEquals(700, silver.total);

        for (CollectionCard sold : goldDups) {
            dealer.removeEntry(sold);
        }
        // Six rows minus the two sold copies leave four.
        assertEquals(4, store.rows.size());
        assertFalse(dealer.containsCard(goldDups.get(0).count));
        assertTrue(selector.findDuplicates(DuplicateSelector.DupCategory.GOLD_DUPS).isEmpty());
        // Only the one copy of 100 still counts as unlocked gold.
        assertEquals(1, selector.summarize(DuplicateSelector.DupCategory.GOLD).count);
    }

    @Test
    public void recordsShowTheBestPackKeptInThePreferences() {
        List<Integer> best = Arrays.asList(200, 100, 101, 102, 103, 104, 105, 106, 107);
        prefs.setRatingHistory(best);
        // A second SquadBuilder over the same pool, prefs and store reads the stored history as it
        // would after a restart.
        SquadBuilder restarted = new SquadBuilder(new Random(7), dealer.getCards(), prefs, new CodedList(new ArrayList<>()),
                store, dealer.getRatings(), dealer.getPlayerDatabase(), new RewardList(new ArrayList<>()), null);

        CardListing bestPack = restarted.getRestoredSnapshot();
        assertEquals(9, bestPack.slots.size());
        // Restored by rating: 107 (rated 92) first and 200 (rated 70) last, whatever the saved
        // order.
        assertEquals(107, bestPack.slots.get(0).cardInfo.cardId);
        assertEquals(200, bestPack.slots.get(8).cardInfo.cardId);
        // 700 for card 200 plus ten times 85 + ... + 92 (708) makes 7780.
        int value = 700 + (85 + 86 + 87 + 88 + 89 + 90 + 91 + 92) * 10;
        assertEquals(value, bestPack.rating);
        assertEquals(value, restarted.getLastRating());
    }

    @Test
    public void collectionBookCountsOwnedCardsPerTypeAndRating() {
        dealer.addCardId(200);
        dealer.addCardId(100);
        dealer.addCardId(100);

        Map<CardType, CardEntry> byType = new HashMap<>();
        for (CardEntry entry : dealer.getCardTypeStats()) {
            byType.put(entry.cardType, entry);
        }
        // The expected values match quantity counting distinct owned cards of a type, so 100
        // counts once despite two copies, and duplicates matching the pool's count of that type:
        // one rare silver and thirteen rare golds (100 to 111 and 201).
        assertEquals(1, byType.get(CardType.RARE_SILVER).quantity);
        assertEquals(1, byType.get(CardType.RARE_SILVER).duplicates);
        assertEquals(1, byType.get(CardType.RARE_GOLD).quantity);
        assertEquals(13, byType.get(CardType.RARE_GOLD).duplicates);
        assertEquals(CardType.SEASON_REWARD, dealer.getCardTypeStats().get(0).cardType);

        PackCounts top = dealer.getSourceStats().get(0);
        assertEquals(96, top.bronze);
        assertEquals(0, top.silver);
        assertEquals(1, top.gold);
    }

    /**
     * A squad holds the club entries its cards were made from (CardViews.createCardWithOptions passes the
     * entry as the card's global id; LineupFactory.buildSquadFromSlots, which makes them, stops on Card's
     * hidden stat keys, so the cards are made here with the same ids): saved and reloaded it looks up the
     * same cards, and the entries it hands in to an SBC (looked up and removed as SbcSolveAction.submit does;
     * submit itself stops on the AppContainer) leave the club.
     */
    @Test
    public void aSquadFromTheClubReloadsItsCardsAndItsEntriesLeaveTheClub() {
        Lineup squad = new Lineup(new CardSet(), false);
        List<Integer> entries = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // addCardId returns the new entry id, which the PlayerCard gets as its second
            // argument, so the squad holds club entries, not card ids.
            entries.add(dealer.addCardId(100 + i));
            squad.setPlayer(i, new PlayerCard(100 + i, entries.get(i), 100 + i, 1, 1, 85 + i, "ST", 1, "p", CardType.RARE_GOLD,
                    "", "", false, 70, 70, 70, 70, 70, 70));
        }
        // Card 200 stays out of the squad, so it must be the one row left after the hand-in.
        dealer.addCardId(200);
        assertEquals(entries, squad.getStarterRatings());
        assertEquals(entries, squad.getRatingList().subList(0, 11));

        prefs.saveTeamRatings("saved", squad.getStarterRatings());
        // Round trip through the preferences under the key "saved"; each stored entry must still
        // lead back to its card.
        List<Integer> saved = prefs.getTeamRatings("saved");
        for (int i = 0; i < 11; i++) {
            assertEquals(100 + i, dealer.getSlotEntry(saved.get(i)).card.cardId);
        }

        for (int entry : squad.getStarterRatings()) {
            dealer.removeEntry(dealer.getSlotEntry(entry));
        }
        // Twelve rows minus the eleven entries handed in leave only card 200's row.
        assertEquals(1, store.rows.size());
        assertEquals(Arrays.asList(200), new ArrayList<>(dealer.getOwnedIds()));
    }

    /**
     * An SBC's card reward (SbcNavigation.open, which SbcSolveAction calls after the exchange) is in the
     * club when its reveal opens. The real activity and AppContainer stop at the hidden asset names, so
     * these two only hand out this dealer and keep the pushed screen.
     */
    @Test
    public void anSbcRewardCardIsInTheClubWhenItsRevealOpens() {
        // Hands out this test's dealer and its pool in place of the app's own container.
        final AppContainer container = new AppContainer() {
            @Override
            public SquadBuilder getDealer() {
                return dealer;
            }

            @Override
            public CardPool getDataStore() {
                return dealer.getCards();
            }
        };
        final List<Screen> shown = new ArrayList<>();
        // Built with new, not through Robolectric, so no lifecycle runs; the overrides supply the
        // container and record each pushed screen instead of showing it.
        MainActivity activity = new MainActivity() {
            @Override
            public AppContainer getAppComponent() {
                return container;
            }

            @Override
            public void pushDialog(Screen screen) {
                shown.add(screen);
            }
        };
        SbcConfig config = new SbcConfig();
        config.key = "gold";
        // Card 201, a rare gold 75 that the club does not yet hold, is the reward.
        config.reward = new ItemReward(201);

        SbcNavigation.open(config, activity, false);
        // The dealer owned nothing before, so the reward card must be its only owned id.
        assertEquals(new HashSet<>(Arrays.asList(201)), dealer.getOwnedIds());
        // The first pushed screen is the reveal, showing the reward card.
        assertEquals(201, ((BelveLinScreen) shown.get(0)).getSelectedCard().cardId);
    }
}
