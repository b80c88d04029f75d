/*
 * Pairs a card type with quantity and duplicate counters, both starting at zero.
 */
package app.packs;

import com.solvenix.dogefut23.gamemodel.CardType;

public class CardEntry {

    public CardEntry(CardType cardType) {
        this.cardType = cardType;
    }

    public CardType cardType;

    public int quantity;
    public int duplicates;

}
