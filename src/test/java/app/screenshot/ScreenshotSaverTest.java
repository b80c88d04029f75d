/*
 * Checks that ScreenshotSaver.takeScreenshot, given an activity and its content view, ends by
 * starting a share chooser while the app holds no storage permission. A plain Application and
 * Activity stand in for the app's own.
 */
package app.screenshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenshotSaverTest {

    /** The gallery takes the picture without the old storage permission, which is never granted now, and the share opens. */
    @Test
    public void aScreenshotIsSharedWithoutTheLegacyStoragePermission() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        // Runs pending main-looper work so the content view is attached and laid out before it is
        // captured.
        shadowOf(activity.getMainLooper()).idle();

        ScreenshotSaver.takeScreenshot(activity, screen, null, false);

        // The next intent the activity started must be the chooser, with action ACTION_CHOOSER.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }
}
