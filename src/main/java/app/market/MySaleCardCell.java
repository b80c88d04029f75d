package app.market;

import app.cards.Card;
import app.packs.PackCardEntry;

public class MySaleCardCell {
    public Card card;
    public String guid;
    public int price;
    public boolean sold;
    public PackCardEntry listing;
}
