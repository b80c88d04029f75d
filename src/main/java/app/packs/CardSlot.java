/*
 * Holds one grid slot: a collection card, a pack item, or neither, plus a selection flag and an
 * optional reward overlay.
 */
package app.packs;

import app.cards.Card;
import app.cards.CardValueCalculator;
import app.cards.Pack;
import app.geometry.Size;

public class CardSlot {
    public static final Size DEFAULT_SIZE = new Size(1500, 1500);

    public CollectionCard state;

    public Card cardInfo;

    public Pack item;

    public RewardItem overlay;

    public boolean selected;

    public CardSlot() {
    }

    public CardSlot(CollectionCard state) {
        this.state = state;
        this.cardInfo = state.card;
    }

    /**
     * Item slots key by negated pack id, so pack 7 gives -7, while card slots return the card's
     * cardId.
     */
    public Integer getValue() {
        if (this.item!=null) {
            return -this.item.id;
        } else {
            return this.cardInfo.cardId;
        }
    }

    /**
     * An item's price wins over the card's value; an empty slot counts 0.
     */
    public int getCount(CardValueCalculator cardValueCalculator) {
        if (item != null ) {
            return Pack.priceOf(item);
        } else if (cardInfo != null ) {
            return cardValueCalculator.calculate(cardInfo);
        }
        return 0;
    }

    public boolean hasCard() {
        return cardInfo != null;
    }

    public boolean hasItem() {
        return item != null;
    }

    public boolean isLocked() {
        return state != null && state.isNew;
    }

    public boolean isPlayable() {
        // && binds tighter than ||, so this is (state set and special) or (overlay set and new).
        return state != null && state.isSpecial || overlay != null && overlay.isNew;
    }
}
