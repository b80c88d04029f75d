/*
 * Describes one reward entry: a non-null item makes the kind CLUB, a null item makes it
 * CHANGE_POS, and getTypeId maps that kind to a type id.
 */
package app.packs;

import app.cards.Pack;

import com.solvenix.dogefut23.cards.InventoryItemKind;

import text2.StringDecoder;

public class RewardItem {
    public Pack item;
    public int amount;
    public boolean isNew;

    /**
     * Only CLUB rewards have a value, the item's id. Any other kind throws, so call this only when
     * item is set.
     */
    public int getValue() {
        switch (getKind()) {
            case CLUB:
                return item.id;
        }

        throw new RuntimeException(StringDecoder.decode(new byte[]{}));
    }

    public InventoryItemKind getKind() {
        if (item != null) {
            return InventoryItemKind.CLUB;
        }
        return InventoryItemKind.CHANGE_POS;
    }

    public int getTypeId() {
        return getKind().itemKindToTypeId();
    }
}
