/*
 * Plain holder for one card cell drawn by MySaleCardAdapter.
 */
package app.market;

import app.cards.Card;
import app.packs.CollectionCard;

public class MySaleCardCell {
    public Card card;
    public String guid;
    public int price;
    public boolean sold;
    public CollectionCard listing;
}
