/*
 * Orders card entries by their cards alone through CardComparator, so an entry's count never
 * affects the order.
 */
package app.collection;

import app.activity.CardComparator;

import java.util.Comparator;

public class CardEntryComparator implements Comparator<CardEntry> {
    private CardComparator cardComparator = new CardComparator();

    @Override
    public int compare(CardEntry leftCardEntry, CardEntry rightCardEntry) {
        return cardComparator.compare(leftCardEntry.card, rightCardEntry.card);
    }
}
