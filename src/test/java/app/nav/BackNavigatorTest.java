/*
 * Tests BackNavigator on the activity_main layout, where it switches between a fragment container
 * and the main menu view. Pushing a screen shows the container and hides the menu. Backing out of
 * the last screen hides the container, shows the menu again and runs the onShown callback. Back
 * skips screens that are not restorable, and pushing the same screen twice leaves one entry. A
 * screen that consumes back stays current.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackNavigatorTest {
    /**
     * Each TestScreen owns one plain Fragment. Its two flags decide whether back may return to it
     * and whether it keeps the back press for itself.
     */
    static class TestScreen implements Screen {
        final Fragment fragment = new Fragment();
        final boolean restorable;
        final boolean consumesBack;

        TestScreen(boolean restorable, boolean consumesBack) {
            this.restorable = restorable;
            this.consumesBack = consumesBack;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public boolean hidesMainBar() {
            return false;
        }

        public boolean hidesChevronBar() {
            return false;
        }

        public boolean isDuplicateOf(Screen other) {
            // A TestScreen counts as a duplicate only of the very same instance, so two
            // TestScreens with equal flags are still different screens.
            return ScreenRules.isSameKind(this, other) && other == this;
        }

        public boolean consumesBack() {
            return consumesBack;
        }

        public boolean isRestorable() {
            return restorable;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screensStackOverTheMenuAndBackReturnsToTheLastRestorableOneThenTheMenu() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_main); // as MainActivity shows it
        View screens = activity.findViewById(R.id.fragment_container);
        View menu = activity.findViewById(R.id.main_menu_content_fragment);
        // the bar that the navigator shows over the menu holds the coin count
        assertNotNull(activity.findViewById(R.id.activity_main_top_bar).findViewById(R.id.suchCoinsCount));
        BackNavigator navigator = new BackNavigator(activity, R.id.fragment_container, R.id.main_menu_content_fragment);
        int[] menuShown = {0};
        navigator.setOnShown(() -> menuShown[0]++);
        TestScreen first = new TestScreen(true, false);
        TestScreen passing = new TestScreen(false, false);
        TestScreen last = new TestScreen(true, false);

        navigator.pushScreen(first);
        navigator.pushScreen(passing);
        navigator.pushScreen(last);
        navigator.pushScreen(last);
        // Fragment transactions run on the main looper, so each navigator step is followed by
        // idling before its effect is checked.
        idle();
        assertSame(last.fragment, navigator.getCurrentFragment());
        assertTrue(last.fragment.isAdded());
        assertEquals(View.VISIBLE, screens.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());

        // The stack holds first, passing and last; pushing last a second time added no extra
        // entry. Back leaves last and skips passing, which is not restorable, landing on first,
        // and onBackPressed reports that it handled the press.
        assertTrue(navigator.onBackPressed());
        idle();
        assertSame(first, navigator.peekScreen());
        assertTrue(first.fragment.isAdded());

        navigator.onBackPressed();
        idle();
        // Backing out of the only remaining screen empties the stack: its fragment is removed, the
        // container hidden and the menu shown, with onShown called exactly once.
        assertNull(navigator.getCurrentFragment());
        assertFalse(first.fragment.isAdded());
        assertEquals(View.GONE, screens.getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(1, menuShown[0]);

        TestScreen holding = new TestScreen(true, true);
        navigator.pushScreen(holding);
        idle();
        // holding consumes back, so after the press it is still the current fragment and still
        // added.
        navigator.onBackPressed();
        idle();
        assertSame(holding.fragment, navigator.getCurrentFragment());
        assertTrue(holding.fragment.isAdded());
    }
}
