/*
 * Orders pack entries by their packs alone through SquadComparator, so an entry's count never
 * affects the order.
 */
package app.collection;

import app.activity.SquadComparator;

import java.util.Comparator;

public class PackComparator implements Comparator<PackEntry> {
    private SquadComparator squadComparator = new SquadComparator();

    @Override
    public int compare(PackEntry leftPackEntry, PackEntry rightPackEntry) {
        return squadComparator.compare(leftPackEntry.pack, rightPackEntry.pack);
    }
}
