/*
 * Checks CardPool built from hand-made cards plus eleven season-reward cards. The tests cover
 * which cards are flagged ancient, fromSet or undropable, and which are tradable. They also cover
 * how mergeCards changes trading, red-to-gold upgrades, rejection of duplicate card ids, and
 * filterCards matching.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Arrays;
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
public class CardPoolTest {

    /**
     * All cards share league "ST"; the club argument is stored as the card's variant.
     */
    private static Card card(int cardId, int playerId, CardType type, int rating, int club) {
        Card card = new Card();
        card.cardId = cardId;
        card.playerId = playerId;
        card.type = type;
        card.rating = rating;
        card.variant = club;
        card.league = "ST";
        return card;
    }

    /** The pool needs the bonus cards (ids 576100 to 576110) that the shipped data holds. */
    private static CardPool pool(Set<Integer> protectedIds, Card... cards) {
        List<Card> all = new ArrayList<>(Arrays.asList(cards));
        // Adds ids 576100 to 576110, eleven cards each using its own id as player id, so they
        // never share a player with the test cards.
        for (int id = 576100; id <= 576110; id++) {
            all.add(card(id, id, CardType.SEASON_REWARD, 70, 1));
        }
        return new CardPool(all, protectedIds, Collections.<Integer>emptySet());
    }

    @Test
    public void poolMarksSetCardsAndOlderRegularCards() {
        // Cards 1 and 2 belong to the same player (10): the 80-rated card 1 is expected to be
        // ancient and the 81-rated card 2 is not.
        Card old = card(1, 10, CardType.RARE_GOLD, 80, 5);
        Card moved = card(2, 10, CardType.RARE_GOLD, 81, 6);
        Card setCard = card(3, 11, CardType.TOTW_GOLD, 85, 5);
        Card legend = card(4, 12, CardType.LEGEND, 90, 5);
        // Ids 3 and 4 are protected; the TOTW card becomes fromSet and undropable, while the
        // legend is only fromSet.
        CardPool pool = pool(new HashSet<>(Arrays.asList(3, 4)), old, moved, setCard, legend);

        assertTrue(old.ancient);
        assertFalse(moved.ancient);
        assertTrue(setCard.fromSet && setCard.undropable);
        assertTrue(legend.fromSet);
        assertFalse(legend.undropable);
        // The tradable list holds old, moved and legend in that order; setCard and the
        // season-reward cards are not in it.
        assertEquals(Arrays.asList(old, moved, legend), pool.getTradableCards());
        assertEquals(576100, pool.getPickIds().get(0).intValue());
        assertEquals(moved, pool.findCard(2));
    }

    @Test
    public void anUpdateThatMakesACardASeasonRewardTakesItOutOfTheTrade() {
        Card card = card(1, 10, CardType.RARE_GOLD, 80, 5);
        CardPool pool = pool(Collections.<Integer>emptySet(), card);
        // The update has the same card id 1 but is a season reward; after mergeCards the pool has
        // no tradable cards.
        Card update = card(1, 10, CardType.SEASON_REWARD, 80, 5);
        update.name = "Keeper";

        pool.mergeCards(Collections.singletonList(update));
        assertEquals(0, pool.getTradableCards().size());
    }

    @Test
    public void redCardUpgradesToTheGoldCardOfTheSameRating() {
        CardPool pool = pool(Collections.<Integer>emptySet(),
                card(1, 10, CardType.TOTW_GOLD, 88, 5), card(2, 10, CardType.RED_GOLD, 88, 5),
                card(3, 11, CardType.TOTW_GOLD, 86, 5), card(4, 11, CardType.RED_GOLD, 87, 5));

        // Red card 2 (88) upgrades to TOTW card 1, which has the same player and rating; red card
        // 4 (87) has no 87 gold for player 11, only an 86, so it keeps its own id 4.
        assertEquals(1, pool.getUpgradedId(2));
        assertEquals(4, pool.getUpgradedId(4));
    }

    @Test
    public void duplicateCardIdAbortsThePool() {
        try {
            // Two cards with id 1 must make the constructor throw; fail() throws an
            // AssertionError, which the RuntimeException catch does not swallow.
            pool(Collections.<Integer>emptySet(), card(1, 10, CardType.RARE_GOLD, 80, 5), card(1, 11, CardType.RARE_GOLD, 81, 5));
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void filterCardsMatchesOnlyTheGivenFieldsAndSkipsExcludedIds() {
        CardPool pool = pool(Collections.<Integer>emptySet(),
                card(1, 10, CardType.RARE_GOLD, 80, 5), card(2, 11, CardType.RARE_GOLD, 80, 6),
                card(3, 12, CardType.NONRARE_GOLD, 80, 5), card(4, 13, CardType.RARE_GOLD, 80, 5));

        // Card 2 fails on its variant (6), card 3 on its type, and card 4 is in the excluded set,
        // so only card 1 matches.
        assertEquals(Collections.singletonList(pool.findCard(1)),
                pool.filterCards(null, 80, CardType.RARE_GOLD, null, 5, "ST", Collections.singleton(4)));
    }
}
