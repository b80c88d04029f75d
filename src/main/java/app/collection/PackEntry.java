/*
 * Pairs a pack with its count, sorted by pack through PackComparator.
 */
package app.collection;

import app.cards.Pack;

public class PackEntry {

    public Pack pack;
    public int count;
}
