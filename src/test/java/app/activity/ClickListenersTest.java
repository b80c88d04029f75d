/*
 * Drives the click listeners through performClick on one bare View, moving Robolectric's clock by
 * hand to test the debounce window.
 */
package app.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The click rules the screens' buttons rest on: SingleClickListener and DebouncedClickListener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickListenersTest {
    /**
     * JUnit makes a new instance for each test, so each test's listener is set on its own view.
     */
    private final View button = new View(RuntimeEnvironment.getApplication());

    @Test
    public void aSingleClickButtonActsOnceUntilReset() {
        int[] clicks = {0};
        SingleClickListener listener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        };
        button.setOnClickListener(listener);

        button.performClick();
        button.performClick();
        // The second click is swallowed until reset rearms the listener below.
        assertEquals(1, clicks[0]);

        listener.reset();
        button.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void aDebouncedButtonDropsClicksWithin600msOfTheLastOne() {
        int[] clicks = {0};
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clicks[0]++;
            }
        });

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        button.performClick();
        // Clicks fall at 1000, 1500 and 2000 ms. The third is 1000 ms after the first accepted
        // click yet is still dropped, so the window runs from the last click, dropped ones
        // included.
        assertEquals(1, clicks[0]);

        ShadowSystemClock.advanceBy(Duration.ofMillis(700));
        // This click comes 700 ms after the last one, past the window, so it counts.
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
