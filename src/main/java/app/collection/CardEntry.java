/*
 * Pairs a card with the number of copies counted for it.
 */
package app.collection;

import app.cards.Card;

public class CardEntry {

    public Card card;
    public int count;
}
