/*
 * Picks cards from the collection by rarity category; the duplicate categories keep only cards
 * that repeat the previous entry's card id. findDuplicates returns the matching cards, summarize
 * counts them and sums their ratings, and summarizeAll runs summarize once per category. Every
 * pass walks collection.getEntries in its own order, so a duplicate is found only when its copies
 * sit next to each other.
 */
package app.packs;

import com.solvenix.dogefut23.gamemodel.CardType;

import app.cards.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class DuplicateSelector {

    private SquadBuilder collection;

    public DuplicateSelector(SquadBuilder collection) {
        this.collection = collection;
    }

    public List<CollectionCard> findDuplicates(DupCategory category) {
        List<CollectionCard> result = new ArrayList<>();
        CollectionCard previous = null;
        // previous advances on every entry, eligible or not, so adjacency is judged on the raw
        // entry order.
        for (CollectionCard card : collection.getEntries()) {
            if (isEligible(category, card, previous)) {
                result.add(card);
            }
            previous = card;
        }
        return result;
    }

    public SelectionSummary summarize(DupCategory category) {
        SelectionSummary summary = new SelectionSummary();
        CollectionCard previous = null;
        for (CollectionCard card : collection.getEntries()) {
            if (isEligible(category, card, previous)) summary.add(card);
            previous = card;
        }
        return summary;
    }

    /**
     * Makes one full pass over the entries for each category, seven passes in all.
     */
    public Map<DupCategory, SelectionSummary> summarizeAll() {
        Map<DupCategory, SelectionSummary> all = new HashMap<>();
        for (DupCategory category : DupCategory.values()) {
            all.put(category, summarize(category));
        }
        return all;
    }

    /**
     * Example for GOLD_DUPS with gold entries of card ids 5, 5, 5, 7, none new or special: the
     * first 5 has no matching predecessor, the second and third pass, and 7 fails, giving two
     * cards. GOLD would accept all four. The previous card does not itself need to be eligible.
     */
    public boolean isEligible(DupCategory category, CollectionCard card, CollectionCard previous) {
        if (!category.matches(card.card)) return false;
        if (card.isNew || card.isSpecial) return false;
        // Duplicate categories only accept a card that follows one with the same card id
        return !category.duplicates || (previous != null && previous.card.cardId == card.card.cardId);
    }

    /**
     * Running tally filled only by summarize; total is a long so summed ratings can exceed the int
     * range.
     */
    public static class SelectionSummary {
        public int count;
        public long total;
        public CollectionCard first;

        private void add(CollectionCard card) {
            count++;
            total += card.getRating();
            // Keeps the earliest eligible card in entry order.
            if (first == null) first = card;
        }

        private Card firstCardInfo() {
            return first != null ? first.card : null;
        }

        @Override
        public String toString() {
            return count + StringDecoder.decode(new byte[]{}) + total + StringDecoder.decode(new byte[]{}) + firstCardInfo();
        }
    }

    public enum DupCategory {
        BRONZE(false, CardType.RARE_BRONZE),
        SILVER(false, CardType.RARE_SILVER),
        GOLD(false, CardType.RARE_GOLD),
        BRONZE_DUPS(true, CardType.RARE_BRONZE),
        SILVER_DUPS(true, CardType.RARE_SILVER),
        GOLD_DUPS(true, CardType.RARE_GOLD),
        SPECIAL_DUPS(true, CardType.OTW);

        public CardType cardType;
        public boolean duplicates;

        DupCategory(boolean duplicates, CardType cardType) {
            this.cardType = cardType;
            this.duplicates = duplicates;
        }

        /**
         * Decided from the card's own predicates, so each plain category and its DUPS twin accept
         * the same cards here. SPECIAL_DUPS accepts any non-regular card whose type is not a
         * legend.
         */
        public boolean matches(Card card) {
            switch (this) {
                case BRONZE_DUPS:
                case BRONZE:
                    return card.isBronze();
                case SILVER_DUPS:
                case SILVER:
                    return card.isSilver();
                case GOLD_DUPS:
                case GOLD:
                    return card.isGold();
                case SPECIAL_DUPS:
                    return !card.isRegular() && !card.type.isLegend();
                default:
                    return false;
            }
        }
    }
}
