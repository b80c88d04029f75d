/*
 * Pairs a Pack with a position and size; the constructor leaves both at zero.
 */
package app.packs;

import app.cards.Pack;

public class ItemSlot {

    public int position;
    public int size;
    public Pack item;

    public ItemSlot(Pack item) {
        this.item = item;
    }
}
