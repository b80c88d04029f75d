/*
 * Pairs each inventory item kind with a fixed integer. itemKindToTypeId returns that explicit
 * number, not the ordinal, so reordering the constants keeps stored values intact.
 */
package com.solvenix.dogefut23.cards;

/** Kind of an inventory item; its type id is the status the item rows store (CLUB rows hold packs). */
public enum InventoryItemKind {
    CLUB(0), CHANGE_POS(1);

    private final int typeId;

    InventoryItemKind(int typeId) {
        this.typeId = typeId;
    }

    public int itemKindToTypeId() {
        return typeId;
    }
}
