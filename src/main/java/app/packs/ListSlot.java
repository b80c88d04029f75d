/*
 * Pairs a Reward with a position and size; the constructor leaves both at zero.
 */
package app.packs;

import app.cards.Reward;

public class ListSlot {

    public int position;
    public int size;
    public Reward entry;

    public ListSlot(Reward entry) {
        this.entry = entry;
    }
}
