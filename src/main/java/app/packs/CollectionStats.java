/*
 * Data record for a pack. It holds public display fields and breakdowns by type and by club, plus
 * a list of ItemValue entries indexed two ways for count updates. setItems must run before
 * setItemCount or setCountForType, since it builds both lookup maps. The total is kept with a
 * fixed offset added on write and removed on read.
 */
package app.packs;

import app.cards.Keyed;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.belvelin.ui.PackType;

public class CollectionStats extends Keyed {
    public String displayName;
    public String shortName;
    public PackType picture;
    public CompactCount label;
    public int points;
    public boolean locked;
    public int level;
    public int rank;
    public float opacity;
    public float scale;

    public boolean featured;
    public int bonus;
    public List<CardFilter> types;
    public CardFilter bestType;
    public CardFilter secondType;
    public Map<CardFilter, Integer> countsByType;
    public PackMode profile;
    public CardPredicate mainClub;
    public Map<CardPredicate, Integer> countsByClub;
    public String code;
    public boolean ready;
    public boolean special;
    // The total is stored shifted by this offset
    private int offset = 99;
    private int total;
    private List<ItemValue> items;
    private Map<Integer, ItemValue> itemsById;
    private Map<CardType, ItemValue> itemsByType;

    public List<ItemValue> getItems() {
        return items;
    }

    /**
     * Reverses the shift applied in setTotal: with offset 99, setTotal(5) stores 104 and this
     * returns 5. Before any setTotal call it returns -99.
     */
    public int getRemaining() {
        return this.total - offset;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Throws NullPointerException when no item was registered under key, because get then returns
     * null.
     */
    public void setItemCount(int key, int count) {
        ItemValue value = itemsById.get(key);
        value.setCount(count);
    }

    public void setCountForType(CardType type, int count) {
        ItemValue value = itemsByType.get(type);
        value.setCount(count);
    }

    /**
     * Empty items are indexed by their int value and the rest by card type. A later item with the
     * same key replaces the earlier one in its map, while the list keeps both.
     */
    public void setItems(List<ItemValue> items) {
        this.items = items;
        this.itemsById = new HashMap<>();
        this.itemsByType = new HashMap<>();

        for (ItemValue item : items) {
            if (item.isEmpty()) {
                itemsById.put(item.getIntValue(), item);
            } else {
                itemsByType.put(item.getCardType(), item);
            }
        }
    }

    /**
     * Pairs with getRemaining, which subtracts the same offset.
     */
    public void setTotal(int total) {
        this.total = total + offset;
    }
}
