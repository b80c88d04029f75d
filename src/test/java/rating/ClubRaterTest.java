/*
 * Uses ClubRater as a store of granted packs. rate grants a pack of a kind and returns its number,
 * getEntries groups packs by kind, and removePack drops one pack by its number. A fresh store() is
 * built for every read, so the checks also show that grants and removals outlast the instance that
 * made them.
 */
package rating;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.inventory.PackEntry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClubRaterTest {

    private static ClubRater store() {
        return new ClubRater(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void grantedPacksAreNumberedGroupedByKindAndRemovedWhenOpened() {
        ClubRater packs = store();
        int gold = packs.rate("gold");
        int rare = packs.rate("rare");
        int secondGold = packs.rate("gold");

        // Two gold packs and one rare pack group into two entries; an entry's cardType is the
        // number of the first pack still in its group.
        List<PackEntry> entries = store().getEntries();
        assertEquals(2, entries.size());
        assertEquals("gold", entries.get(0).packId);
        assertEquals(2, entries.get(0).count);
        assertEquals(Integer.valueOf(gold), entries.get(0).cardType);
        assertEquals(Integer.valueOf(rare), entries.get(1).cardType);

        // Removing the first gold makes secondGold the gold entry's number, and rare now comes
        // first; entries follow that number, so rare, granted earlier, leads.
        packs.removePack(gold);
        entries = store().getEntries();
        assertEquals("rare", entries.get(0).packId);
        assertEquals(1, entries.get(1).count);
        assertEquals(Integer.valueOf(secondGold), entries.get(1).cardType);
        // a number is never given twice, even after its pack was opened
        assertEquals(secondGold + 1, store().rate("gold"));
    }
}
