/*
 * Checks that WhoWinService's loadGroups and saveWinners each call their callback with null when
 * no answer comes. The test runs the main looper's pending work before checking that both
 * callbacks saw null.
 */
package com.solvenix.dogefut23.matchPredictor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.activity.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class WhoWinServiceTest {

    @Test
    public void groupsAndSavedPredictionsFailCleanlyWhenTheServerIsUnavailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WhoWinService service = new WhoWinService(activity, new PrefsStore(activity), null);
        // An array lets the lambdas record results, since they cannot assign to local variables.
        boolean[] heard = new boolean[2];
        service.loadGroups(groups -> heard[0] = groups == null);
        // The picks for group 3 are true then false, and the callback records whether the score
        // came back null.
        service.saveWinners(3, Arrays.asList(true, false), score -> heard[1] = score == null);
        // The callbacks arrive through the main looper, so its queue is drained before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard[0] && heard[1]);
    }
}
