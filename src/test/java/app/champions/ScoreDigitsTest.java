/*
 * Checks ScoreDigits.shiftDigits, which puts the newest result in front of a five-digit record.
 * Both cases equal new × 10000 + old / 10: for example, 3 × 10000 + 12312 / 10 = 31231, and 30000
 * + 100 = 30100.
 */
package app.champions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScoreDigitsTest {

    @Test
    public void theNewestResultGoesFirstAndTheOldestOfFiveIsDropped() {
        assertEquals(30100, ScoreDigits.shiftDigits(1000, 3)); // a blank result stays where it was
        assertEquals(31231, ScoreDigits.shiftDigits(12312, 3));
    }
}
