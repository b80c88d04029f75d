/*
 * Finds a card by id; CardPool answers it from its map of cards keyed by cardId.
 */
package app.cards;

public interface CardLookup {
    Card findCard(int cardId);
}
