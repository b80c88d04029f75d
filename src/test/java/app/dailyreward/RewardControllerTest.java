/*
 * Checks the two calls RewardController makes for the day's reward, fetchAndClaim and
 * claimWithListener, when no server answers. Both listeners record one word per callback. After
 * the main looper is idled, exactly one error from each must have arrived, the fetch's first.
 */
package app.dailyreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardControllerTest {

    /**
     * The day's reward is granted by the game server, which is not rebuilt: without its answer the dialog
     * is told of an error, and neither a reward nor "already granted" is reported.
     */
    @Test
    public void withoutTheServersAnswerTheDailyRewardReportsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardController controller = new RewardController(activity, "user1");
        final List<String> heard = new ArrayList<>();
        controller.fetchAndClaim(new RewardController.RewardListener() {
            @Override
            public void onAvailable(boolean alreadyGranted, int pendingDay) {
                heard.add("available");
            }

            @Override
            public void onError() {
                heard.add("error");
            }
        });
        // Day 1 is claimed right after the fetch without waiting for it, so both requests are
        // outstanding at once.
        controller.claimWithListener(1, new RewardController.ClaimStatusListener() {
            @Override
            public void onAlreadyGranted() {
                heard.add("granted before");
            }

            @Override
            public void onClaimed() {
                heard.add("claimed");
            }

            @Override
            public void onError() {
                heard.add("claim error");
            }
        });
        // Idling the main looper runs any callbacks queued on it, so the list is checked only
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals("error", heard.get(0));
        assertEquals("claim error", heard.get(1));
    }
}
