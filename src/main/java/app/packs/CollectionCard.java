/*
 * Wraps a card with a count and flags. getLabel prefers customLabel over the card's league, and
 * getRating reads card.level.
 */
package app.packs;

import app.cards.Card;

public class CollectionCard {
    public Card card;
    public int count;
    public boolean isNew;
    public String label;
    public boolean isSpecial;
    public String customLabel;

    public String getLabel() {
        return customLabel == null ? card.league : customLabel;
    }

    public int getRating() {
        return card.level;
    }
}
