package app.packs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.belvelin.ui.PackType;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.Pack;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackCardGeneratorTest {

    private static void add(List<Card> all, CardType type, int rating) {
        Card card = new Card();
        card.cardId = all.size() + 1;
        card.playerId = card.cardId;
        card.type = type;
        card.rating = rating;
        card.league = "ST";
        all.add(card);
    }

    /** Five rare and five common cards in each slot band, and the bonus cards the pool needs. */
    private static CardPool pool() {
        List<Card> all = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            add(all, CardType.RARE_GOLD, 80);
            add(all, CardType.NONRARE_GOLD, 78);
            add(all, CardType.RARE_SILVER, 70);
            add(all, CardType.NONRARE_SILVER, 68);
            add(all, CardType.RARE_BRONZE, 60);
            add(all, CardType.NONRARE_BRONZE, 55);
        }
        for (int id = 576100; id <= 576110; id++) {
            Card bonus = new Card();
            bonus.cardId = id;
            bonus.playerId = id;
            bonus.type = CardType.SEASON_REWARD;
            bonus.rating = 70;
            all.add(bonus);
        }
        return new CardPool(all, Collections.<Integer>emptySet(), Collections.<Integer>emptySet());
    }

    private static List<ItemValue> chances(int... ratings) {
        List<ItemValue> chances = new ArrayList<>();
        for (int rating : ratings) {
            chances.add(new ItemValue(rating));
        }
        chances.add(new ItemValue(CardType.TOTW_GOLD));
        return chances;
    }

    /** The catalogue's "Gold Pack": three rare cards, three top, two middle and four bottom slots, 5% a club item. */
    @Test
    public void aGoldPackDealsItsRareCountAndEachSlotBand() {
        CardPool pool = pool();
        Pack clubItem = new Pack();
        clubItem.id = 5;
        CollectionStats gold = new GameSetupBuilder(PackMode.PACK, "gold", "Gold Pack", "golddoge", 6000, PackType.CLASSIC_PACK, false,
                CompactCount.ofExact(ShieldType.GOLD, 3), 3, chances(75, 78, 80, 82, 84)).setTopSlots(3).setMiddleSlots(2).setBottomSlots(4)
                .setResourceRate(0.05f, CardPredicate.LOW_TIER).build();

        for (int seed = 0; seed < 40; seed++) {
            PackCardGenerator dealer = new PackCardGenerator(pool, new app.cards.PackCatalog(Collections.singletonList(clubItem)), gold, new Random(seed));
            CardLists pack = dealer.generatePackContents();
            int rare = 0, top = 0, middle = 0, bottom = 0;
            for (Card card : pack.cards) {
                rare += card.type.isRare() ? 1 : 0;
                top += card.isHighRated() ? 1 : 0;
                middle += card.isMidRated() ? 1 : 0;
                bottom += card.isLowRated() ? 1 : 0;
            }
            assertEquals(9, pack.cards.size() + pack.entries.size());
            assertEquals(pack.cards.size(), new HashSet<>(pack.cards).size());
            assertEquals(3, rare);
            assertEquals(3, top);
            assertEquals(2, middle);
            // a club item takes a bottom slot
            assertEquals(4, bottom + pack.entries.size());
        }
    }

    /** The catalogue's "Missing Card Pack": when every card drawn is already owned, one is swapped for a card the club lacks. */
    @Test
    public void theMissingCardPackBringsACardTheClubLacks() {
        CardPool pool = pool();
        CollectionStats missing = new GameSetupBuilder(PackMode.PACK, "donthave", "Missing Card Pack", "pack_dont_have", 500000,
                PackType.CLASSIC_PACK, true, CompactCount.ofExact(ShieldType.GOLD, 1), 3, chances(70, 71, 72, 73, 75))
                .onlyMissingCards().setTopSlots(1).setMiddleSlots(4).setBottomSlots(4).build();
        Set<Integer> owned = new HashSet<>();
        for (Card card : pool.getTradableCards()) {
            owned.add(card.cardId);
        }

        List<CardSlot> pack = new PackCardGenerator(pool, null, missing, new Random(1)).buildViews(owned, new HashSet<Integer>());

        assertEquals(9, pack.size());
        int fresh = 0;
        for (CardSlot slot : pack) {
            fresh += slot.selected ? 1 : 0;
            assertEquals(!owned.contains(slot.cardInfo.cardId), slot.selected);
        }
        assertEquals(1, fresh);
    }
}
