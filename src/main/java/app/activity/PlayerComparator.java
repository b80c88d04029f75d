/*
 * Orders reward items by handing each item's inner item field to SquadComparator, which sorts by
 * tier and then by label.
 */
package app.activity;

import app.packs.RewardItem;

import java.util.Comparator;

public class PlayerComparator implements Comparator<RewardItem> {
    private SquadComparator comparator = new SquadComparator();

    @Override
    public int compare(RewardItem o1, RewardItem o2) {
        return comparator.compare(o1.item, o2.item);
    }
}
