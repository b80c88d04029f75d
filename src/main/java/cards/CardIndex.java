/*
 * Builds a map from card id to card once, at construction, so each findCard is one map lookup and
 * returns null for an unknown id.
 */
package cards;

import app.cards.Card;
import app.cards.CardLookup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Looks cards up by card id; AppContainer hands it to the SBC rules. */
public class CardIndex implements CardLookup {
    private final Map<Integer, Card> cardsById = new HashMap<>();

    public CardIndex(List<Card> cards) {
        for (Card card : cards) {
            // When two cards share an id, the later card in the list replaces the earlier one.
            cardsById.put(card.cardId, card);
        }
    }

    @Override
    public Card findCard(int cardId) {
        return cardsById.get(cardId);
    }
}
