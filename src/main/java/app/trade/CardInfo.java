package app.trade;

import app.cards.Card;

import app.packs.PackCardEntry;

public class CardInfo {
    public Card card;
    public PackCardEntry cardInfo;
}
