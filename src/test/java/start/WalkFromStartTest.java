/*
 * Walks screens breadth-first from the launch intent on a 360 by 740 dp configuration. Each
 * screen's activity is built, given one second of looper time, and its view tree is checked. check
 * finds every visible view that is clickable, has text or has a drawable, asserts it has a size
 * and lies wholly on the screen, and counts it. touched repeats a top-down hit test, so each
 * clickable view must be the one reached at its own centre. Clicking each control queues any
 * activity it starts, and at most ten screens are walked.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Walks the app from its start on a phone of 360 by 740 dp, as a user would: each screen's texts, images and
 * controls must have a size and lie on the screen, and a touch on each control must reach it; each control is
 * then pressed and the screen that it opens is walked in turn. Today the walk ends at the splash screen, where
 * the hidden strings stop the start (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {

    @Test
    public void everyControlFromTheStartShowsOnTheScreenAndTakesATouch() {
        Application application = RuntimeEnvironment.getApplication();
        List<Intent> screens = new ArrayList<>();
        int shown = 0;
        screens.add(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // screens grows while it is read, so it acts as a queue; the cap of 10 also ends loops
        // where screens start each other.
        for (int walked = 0; walked < screens.size() && walked < 10; walked++) {
            Activity activity = Robolectric.buildActivity(activityClass(screens.get(walked)), screens.get(walked)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            List<View> controls = new ArrayList<>();
            // The screen is the decor view's own bounds from the origin.
            shown += check(root, new Rect(0, 0, root.getWidth(), root.getHeight()), controls);
            for (View control : controls) {
                int[] place = new int[2];
                control.getLocationInWindow(place);
                // The touch point is the control's centre in window coordinates; the check fails
                // if another clickable view lies on top there or the control sits outside its
                // parent.
                assertEquals(control + " takes the touch on its middle", control,
                        touched(root, place[0] + control.getWidth() / 2, place[1] + control.getHeight() / 2));
                control.performClick();
                // Runs the work posted by the click before asking for a started activity.
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // queued once per click.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    screens.add(next);
                }
            }
        }
        // shown counts views over all walked screens, so one view showing anywhere passes.
        assertTrue("the first screen shows something", shown > 0);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // A class named in the intent that cannot be loaded fails the test as an
            // AssertionError.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException error) {
            throw new AssertionError(error);
        }
    }

    /** Checks the views that show something under view and counts them. */
    private static int check(View view, Rect screen, List<View> controls) {
        // A view that is not VISIBLE adds nothing, and its children are not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        boolean shows = view.isClickable() || (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null);
        if (shows) {
            Rect place = new Rect();
            view.getGlobalVisibleRect(place);
            assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            // Equal width and height mean no part of the view is clipped, and contains means it
            // lies inside the screen; a 100 px wide button half off the right edge gives a 50 px
            // rect and fails.
            assertTrue(view + " lies on the screen", screen.contains(place) && place.width() == view.getWidth()
                    && place.height() == view.getHeight());
            if (view.isClickable()) {
                controls.add(view);
            }
        }
        // Children are still walked and counted when their parent shows nothing itself.
        int count = shows ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += check(((ViewGroup) view).getChildAt(i), screen, controls);
            }
        }
        return count;
    }

    /** The view that a touch at x, y reaches: the top-most clickable view under it, as Android hands touches on. */
    private static View touched(View view, int x, int y) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        // A point outside the view's bounds, with right and bottom edges excluded, or an invisible
        // view, reaches nothing here.
        if (view.getVisibility() != View.VISIBLE || x < place[0] || y < place[1]
                || x >= place[0] + view.getWidth() || y >= place[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, since a later child is drawn above earlier
            // ones.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View target = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        // When no child takes the point, the view takes it only if it is clickable; otherwise it
        // returns null and the touch passes back up to the parent.
        return view.isClickable() ? view : null;
    }
}
