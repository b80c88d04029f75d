/*
 * A plain holder filled by its callers. getCard reads only the first slot, so the slots must
 * already be sorted best first, and hasDuplicates scans every slot for one that is not selected.
 */
package app.listing;

import app.cards.Card;
import app.packs.CardSlot;

import java.util.List;

/** The slots of an opened pack (or a squad), best first, with their summed value. */
public class CardListing {
    public List<CardSlot> slots;
    /** The summed value of the slots. */
    public int rating;
    /** Set when this listing became the best pack on record. */
    public boolean saved;

    /** The best card, which the pack reveals; null when the pack holds no card. */
    public Card getCard() {
        // An empty list gives null instead of throwing on get(0).
        return slots.isEmpty() ? null : slots.get(0).cardInfo;
    }

    /** Whether a slot holds a card the club already owned (a duplicate the pack screen can sell). */
    public boolean hasDuplicates() {
        for (CardSlot slot : slots) {
            if (!slot.selected) {
                return true;
            }
        }
        return false;
    }
}
