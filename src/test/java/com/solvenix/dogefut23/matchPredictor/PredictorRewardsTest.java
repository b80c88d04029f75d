package com.solvenix.dogefut23.matchPredictor;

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
    public void aGroupOfEightRewardsAPerfectRoundDownToFourMisses() {
        assertEquals(5, PredictorRewards.getStartRound(8));
        assertEquals(PackType.PLUS_93, PredictorRewards.getRewardAt(8, 8));
        assertEquals(PackType.PLUS_90, PredictorRewards.getRewardAt(5, 8));
        assertNull(PredictorRewards.getRewardAt(4, 8));
        assertEquals(4, PredictorRewards.getStartRound(5)); // 4 to 7 matches: two tiers
    }
}
