/*
 * Sets up a real CoordinatorLayout holding a hideable sheet, then moves the main looper's clock
 * forward to check when BottomSheetUtils shows the sheet, hides it and calls back.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BottomSheetUtilsTest {
    /** MainActivity's toast and reward sheets: a hidden sheet shows its text, then hides after the delay and tells the caller. */
    @Test
    public void aHiddenSheetShowsThenHidesAfterTheDelayAndTellsTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        TextView text = new TextView(activity);
        FrameLayout sheet = new FrameLayout(activity);
        sheet.addView(text);
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        behavior.setHideable(true);
        // Starting hidden lets the first call below show the sheet.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(200, 100);
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        activity.setContentView(parent);
        // Idling runs the pending layout, so the behavior is bound to the sheet before any state
        // change.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda below set the flag, since captured locals must be
        // effectively final.
        boolean[] finished = {false};

        BottomSheetUtils.scheduleHideWithText(behavior, "Saved", text, 1000);
        assertEquals("Saved", text.getText().toString());
        // At 800 ms the 1000 ms delay has not run out, so the sheet must still be expanded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertNull("a shown sheet is left alone", BottomSheetUtils.scheduleHideThen(behavior, 1000, () -> { }));

        // This takes the clock to 2300 ms, past the delay, so the sheet is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());

        // With the sheet hidden, this call does act, and 3000 ms covers its 1000 ms delay before
        // the callback runs.
        BottomSheetUtils.scheduleHideThen(behavior, 1000, () -> finished[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(finished[0]);
    }
}
