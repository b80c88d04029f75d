/*
 * Pairs a Card with its CollectionCard through two public, unguarded fields.
 */
package app.trade;

import app.cards.Card;

import app.packs.CollectionCard;

public class CardInfo {
    public Card card;
    public CollectionCard cardInfo;
}
