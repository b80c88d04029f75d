/*
 * Orders packs by tier through CollectionUtils.compareInts, and by label when tiers tie.
 */
package app.activity;

import java.util.Comparator;

import app.cards.Pack;
import app.util.CollectionUtils;

public class SquadComparator implements Comparator<Pack> {

    @Override
    public int compare(Pack o1, Pack o2) {
        int i = CollectionUtils.compareInts(o1.tier, o2.tier);
        if (i == 0) {
            // Ties are broken with String.compareTo, which is case-sensitive. A null label on o1
            // throws.
            return o1.label.compareTo(o2.label);
        } else {
            return i;
        }
    }
}
