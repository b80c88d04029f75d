/*
 * Pins the ends of the predictor's hit-to-pack table: eleven hits give PLUS_89, and the lowest
 * rewarded hit count is getTierCount() itself.
 */
package app.predictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.packs.PackType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PredictorRewardsTest {

    @Test
    public void elevenHitsEarnTheTopPackAndTheLowestRewardedCountTheLast() {
        assertEquals(PackType.PLUS_89, PredictorRewards.getTierForHits(11));
        // A count equal to getTierCount() is the last rewarded tier, PLUS_85, and one hit fewer
        // gives null, meaning no pack.
        assertEquals(PackType.PLUS_85, PredictorRewards.getTierForHits(PredictorRewards.getTierCount()));
        assertNull(PredictorRewards.getTierForHits(PredictorRewards.getTierCount() - 1));
    }
}
