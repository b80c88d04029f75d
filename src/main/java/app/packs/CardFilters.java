/*
 * Classifies packs by their integer tier; each check takes a catalog only to fit a (catalog, pack)
 * shape and never reads it.
 */
package app.packs;

import app.cards.Pack;
import app.cards.PackCatalog;

/**
 * Tier rules for packs.
 */
public final class CardFilters {

    // Forces initialization of CardPredicate.
    static {
        CardPredicate lowTier = CardPredicate.LOW_TIER;
    }

    /**
     * Tiers 0 and 1 are low; tier 3 counts as mid and up-to-3, while negative tiers pass only
     * isUpToTier3 and acceptAll.
     */
    public static boolean isLowTier(PackCatalog packPool, Pack pack) {
        int tier = pack.tier;
        return tier == 0 || tier == 1;
    }

    public static boolean isMidTier(PackCatalog packPool, Pack pack) {
        int tier = pack.tier;
        return tier == 2 || tier == 3;
    }

    public static boolean isUpToTier3(PackCatalog packPool, Pack pack) {
        return pack.tier <= 3;
    }

    public static boolean isTier4Plus(PackCatalog packPool, Pack pack) {
        return pack.tier >= 4;
    }

    public static boolean acceptAll(PackCatalog packPool, Pack pack) {
        return true;
    }
}
