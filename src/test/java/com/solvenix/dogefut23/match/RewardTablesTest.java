/*
 * Checks that buildRankReward gives a ranking place the reward of the range that holds it, titled
 * by the range's last place. Places 1 and 10 end their own ranges, place 11 falls in the range
 * ending at 25, and place 99 falls in the range ending at 100, whose amount is 51.
 */
package com.solvenix.dogefut23.match;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rewards of a place in the ranking (the rank reached by wins loads its badge from a hidden asset name). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardTablesTest {

    @Test
    public void aPlaceGetsTheRewardOfItsRangeUpToTheRangesLastPlace() {
        // The activity is started and passed in to build each reward.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("1", RewardTables.buildRankReward(activity, 1).title);
        assertEquals("10", RewardTables.buildRankReward(activity, 10).title);
        assertEquals("25", RewardTables.buildRankReward(activity, 11).title);
        assertEquals("100", RewardTables.buildRankReward(activity, 99).title);
        assertEquals(51, RewardTables.buildRankReward(activity, 99).amount);
    }
}
