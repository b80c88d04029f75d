/*
 * Wraps either a plain int value or a card type, with a count that is set separately.
 */
package app.packs;

import com.solvenix.dogefut23.gamemodel.CardType;

public class ItemValue {
    private CardType cardType;
    private int intValue;
    private int count;
    private boolean isCardItem = false;

    public ItemValue(int intValue) {
        this.intValue = intValue;
    }

    public ItemValue(CardType cardType) {
        this.isCardItem = true;
        this.cardType = cardType;
    }

    public CardType getCardType() {
        return cardType;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * True for any value built with the int constructor, since only the CardType constructor sets
     * cardType.
     */
    public boolean isEmpty() {
        return cardType == null;
    }
}
