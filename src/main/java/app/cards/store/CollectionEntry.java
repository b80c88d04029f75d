/*
 * One list row for MyPacksAdapter, holding pack stats, a displayed count and a type id.
 */
package app.cards.store;

import app.packs.CollectionStats;

public class CollectionEntry {
    public CollectionStats card;
    public int count;
    public Integer cardType;
}
