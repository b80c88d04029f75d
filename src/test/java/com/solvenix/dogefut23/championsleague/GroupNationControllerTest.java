/*
 * Checks how a cup nation is counted and rated from a CardPool: only WC_PLAYER cards of that
 * nation count, and the pool also holds other nations, other card types and bonus cards that must
 * be left out.
 */
package com.solvenix.dogefut23.championsleague;

import static org.junit.Assert.assertEquals;

import app.cards.Card;
import app.cards.CardPool;
import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupNationControllerTest {

    /**
     * Here the card's version field carries the nation, and league is always "WC".
     */
    private static Card card(int id, CardType type, int nation, int rating) {
        Card card = new Card();
        card.cardId = id;
        card.playerId = id;
        card.type = type;
        card.version = nation;
        card.rating = rating;
        card.league = "WC";
        return card;
    }

    @Test
    public void aNationIsRatedByTheAverageOfItsBestFourteenCupCards() {
        List<Card> cards = new ArrayList<>();
        cards.add(card(1, CardType.WC_PLAYER, 7, 60)); // a fifteenth, weaker player does not count
        for (int i = 0; i < 14; i++) {
            cards.add(card(10 + i, CardType.WC_PLAYER, 7, i < 7 ? 83 : 84)); // average 83.5 rounds to 84
        }
        cards.add(card(2, CardType.WC_PLAYER, 8, 99)); // another nation
        cards.add(card(3, CardType.RARE_GOLD, 7, 99)); // not a cup card
        // Eleven SEASON_REWARD cards with nation 0, so neither the type nor the nation matches.
        for (int id = 576100; id <= 576110; id++) { // the bonus cards every pool holds
            cards.add(card(id, CardType.SEASON_REWARD, 0, 70));
        }
        CardPool pool = new CardPool(cards, Collections.emptySet(), Collections.emptySet());

        // Fifteen: the weak 60 and the fourteen 83/84 cards; the nation-8 card, the RARE_GOLD card
        // and the bonus cards are excluded.
        assertEquals(15, GroupNationController.countWcPlayers(7, pool));
        assertEquals(10, GroupNationController.getTeamRating(7, pool));
    }
}
