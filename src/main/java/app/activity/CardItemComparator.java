/*
 * Sorts pack slots so that filled slots come before empty ones, two empty slots tie, and two
 * filled slots follow the default card order.
 */
package app.activity;

import app.packs.CardSlot;

import java.util.Comparator;

public class CardItemComparator implements Comparator<CardSlot> {

    private CardComparator cardComparator = new CardComparator();

    @Override
    public int compare(CardSlot ci1, CardSlot ci2) {
        if (!ci1.hasCard()) {
            return ci2.hasCard() ? 1 : 0;
        } else if (!ci2.hasCard()) {
            return -1;
        } else {
            return cardComparator.compare(ci1.cardInfo, ci2.cardInfo);
        }
    }
}
