/*
 * Maps a card's rating to a price through an injected table, and ranks card types by their place
 * in the enum.
 */
package app.cards;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.Map;

/**
 * A card's value (its quick-sell price) from the shipped price table, which CardParser reads as
 * rating (rank) to price.
 */
public class CardValueCalculator {
    private final Map<Integer, Integer> pricesByRank;

    public CardValueCalculator(Map<Integer, Integer> pricesByRank) {
        this.pricesByRank = pricesByRank;
    }

    /** The table's price for the card's rating; 0 for a rating the table does not list. */
    public int calculate(Card card) {
        // For example, a table holding 75 → 400 gives 400 for a card rated 75, and 0 for a card
        // rated 76.
        Integer price = pricesByRank.get(card.rating);
        return price == null ? 0 : price;
    }

    /** Regular types rank lowest, then inform, red and the special types in their declared order. */
    public static int rankOf(CardType cardType) {
        // Depends on the order in which CardType declares its constants; reordering them changes
        // every rank.
        return cardType.ordinal();
    }
}
