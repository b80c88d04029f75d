/*
 * Orders collection cards by handing their inner card fields to a CardComparator built from the
 * given sort selection, so that selection decides the order.
 */
package app.activity;

import app.club.SortSelection;
import app.packs.CollectionCard;

import java.util.Comparator;

public class StatComparator implements Comparator<CollectionCard> {
    private final CardComparator comparator;
    private final SortSelection settings;

    public StatComparator(SortSelection settings) {
        this.settings = settings;
        // The inner comparator is created once here and reused for every compare call.
        this.comparator = new CardComparator(settings);
    }

    @Override
    public int compare(CollectionCard o1, CollectionCard o2) {

        return comparator.compare(o1.card, o2.card);
    }
}
