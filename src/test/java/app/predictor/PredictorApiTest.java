/*
 * Checks that getLeaderboard always answers its callback, handing it null when no leaderboard
 * comes back, so callers can show an empty state instead of waiting forever.
 */
package app.predictor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.activity.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class PredictorApiTest {

    @Test
    public void leaderboardIsNullWhenTheServerIsUnavailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 records that the callback ran at all and slot 1 that it got null; an array is
        // used because the lambda cannot assign a local variable.
        boolean[] heard = new boolean[2];
        new PredictorApi(activity, new PrefsStore(activity)).getLeaderboard(5, leaderboard -> {
            heard[0] = true;
            heard[1] = leaderboard == null;
        });
        // Runs everything queued on the main looper, so a callback delivered there has landed
        // before the assertion reads the flags.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard[0] && heard[1]); // WinnersFragment shows its "no connection" state
    }
}
