package app.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Pair;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import app.cards.Card;
import app.cards.CardPool;
import app.cards.Pack;

public class CardPairerTest {

    private static Card card(int id, CardType type, int rating, int club) {
        Card card = new Card();
        card.cardId = id;
        card.playerId = id;
        card.type = type;
        card.rating = rating;
        card.variant = club;
        card.series = club;
        card.version = club;
        card.league = "ST";
        card.pack = new Pack();
        card.pack.label = "club" + club;
        return card;
    }

    /** The pool with the season reward cards that it requires, which the pairing leaves out for their rating. */
    private static CardPool pool(List<Card> all) {
        for (int id = 576100; id <= 576110; id++) {
            all.add(card(id, CardType.SEASON_REWARD, 70, 100));
        }
        return new CardPool(all, Collections.<Integer>emptySet(), Collections.<Integer>emptySet());
    }

    /** A 4x4 board takes eight pairs: two players of one club each, no club twice; low-rated and legend cards stay out. */
    @Test
    public void pairsTwoPlayersOfOneClubAndUsesEachClubOnce() {
        List<Card> all = new ArrayList<>();
        for (int club = 1; club <= 8; club++) {
            all.add(card(club * 10, CardType.RARE_GOLD, 85, club));
            all.add(card(club * 10 + 1, CardType.RARE_GOLD, 86, club));
            all.add(card(club * 10 + 2, CardType.RARE_GOLD, 80, club));
            all.add(card(club * 10 + 3, CardType.LEGEND, 90, club));
        }

        List<Pair<Card, Card>> pairs = new CardPairer().generatePairs(pool(all), new Random(7), 4);

        assertEquals(8, pairs.size());
        Set<Integer> clubs = new HashSet<>();
        for (Pair<Card, Card> pair : pairs) {
            assertEquals(pair.first.variant, pair.second.variant);
            assertNotEquals(pair.first.playerId, pair.second.playerId);
            assertEquals(CardType.RARE_GOLD, pair.first.type);
            assertEquals(CardType.RARE_GOLD, pair.second.type);
            clubs.add(pair.first.variant);
        }
        assertEquals(8, clubs.size());
    }

    /** Seven clubs and a lone player can't fill the eight pairs of a 4x4 board: the deal fails instead of spinning. */
    @Test(timeout = 10000, expected = IllegalArgumentException.class)
    public void tooFewClubsForTheBoardFailInsteadOfSpinning() {
        List<Card> all = new ArrayList<>();
        for (int club = 1; club <= 7; club++) {
            all.add(card(club * 10, CardType.RARE_GOLD, 85, club));
            all.add(card(club * 10 + 1, CardType.RARE_GOLD, 86, club));
        }
        all.add(card(90, CardType.RARE_GOLD, 85, 9));

        new CardPairer().generatePairs(pool(all), new Random(7), 4);
    }
}
