/*
 * Checks that pickDistinct throws instead of looping forever when the list holds fewer distinct
 * values than the number of picks asked for.
 */
package app.util;

import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

public class CollectionUtilsTest {

    /**
     * The ten-second timeout turns an endless loop into a test failure.
     */
    @Test(timeout = 10000)
    public void askingForMoreDistinctItemsThanTheListHoldsFailsInsteadOfSpinning() {
        try {
            CollectionUtils.pickDistinct(Arrays.asList(1, 1, 1, 2), 3, new Random(1));
            fail();
        } catch (RuntimeException expected) {
            // two distinct items can't make three picks
        }
    }
}
