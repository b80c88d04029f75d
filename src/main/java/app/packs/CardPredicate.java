/*
 * Filter over a pack within a catalog; the constants expose the CardFilters tier checks and
 * acceptAll as ready-made predicates.
 */
package app.packs;

import app.cards.Pack;
import app.cards.PackCatalog;

public interface CardPredicate {
    boolean test(PackCatalog catalog, Pack pack);

    CardPredicate LOW_TIER = CardFilters::isLowTier;

    CardPredicate MID_TIER = CardFilters::isMidTier;

    CardPredicate UP_TO_TIER_3 = CardFilters::isUpToTier3;

    CardPredicate TIER_4_PLUS = CardFilters::isTier4Plus;

    CardPredicate ACCEPT_ALL = CardFilters::acceptAll;
}
