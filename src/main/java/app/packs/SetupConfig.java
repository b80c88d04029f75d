package app.packs;

import app.belvelin.ui.PackType;
import app.cards.Keyed;
import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.List;
import java.util.Map;

// A pack's setup, filled by GameSetupBuilder and TotwRatingDefaults: price, the chances per
// rating/card type (items), and the counts of cards per filter (type) and per club predicate.
public class SetupConfig extends Keyed {
    public PackMode profile;
    public String name;
    public String displayName;
    public String shortName;
    public String code;
    public int rank;
    public int level;
    public int points;
    public int bonus;
    public PackType picture;
    public boolean locked;
    public CompactCount label;
    public List<CardFilter> types;
    public Map<CardFilter, Integer> countsByType;
    public Map<CardPredicate, Integer> countsByClub;
    public CardFilter secondType;
    public boolean special;
    public CardFilter bestType;
    public float scale;
    public CardPredicate mainClub;
    public float opacity;
    public boolean ready;
    private int total;
    private List<ItemValue> items;

    public void setTotal(int total) {
        this.total = total;
    }

    // The price still to pay for the pack; 0 means free.
    public int getRemaining() {
        return total;
    }

    public boolean isReady() {
        return ready;
    }

    public void setItems(List<ItemValue> items) {
        this.items = items;
    }

    public List<ItemValue> getItems() {
        return items;
    }

    // Sets the count of the rating item (a plain rating value, not a card type).
    public void setItemCount(int rating, int count) {
        for (ItemValue item : items) {
            if (item.isEmpty() && item.getIntValue() == rating) {
                item.setCount(count);
            }
        }
    }

    public void setCountForType(CardType cardType, int count) {
        for (ItemValue item : items) {
            if (!item.isEmpty() && item.getCardType() == cardType) {
                item.setCount(count);
            }
        }
    }
}
