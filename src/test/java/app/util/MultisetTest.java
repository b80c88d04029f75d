/*
 * Checks that Multiset.pickWeighted picks each element in proportion to its count, and returns
 * null from an empty set.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultisetTest {

    @Test
    public void pickWeightedFollowsTheCounts() {
        Multiset<String> set = new Multiset<>();
        set.addCount("often", 3);
        set.add("rare");
        set.add("gone");
        // "gone" is removed after being added, so it must never be picked; any pick other than
        // "often" must be "rare".
        set.remove("gone");
        int often = 0;
        // A fixed seed makes the 4000 draws the same on every run.
        Random random = new SeededRandom(7);
        for (int i = 0; i < 4000; i++) {
            String picked = set.pickWeighted(random);
            if ("often".equals(picked)) {
                often++;
            } else {
                assertEquals("rare", picked);
            }
        }
        // Weights 3 to 1 give 3/4 of 4000, that is 3000, allowing 120 either way.
        assertEquals(3000, often, 120);
        assertNull(new Multiset<String>().pickWeighted(random));
    }
}
