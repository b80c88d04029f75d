/*
 * Tests Dialog2 on a BaseFragment screen in a set-up FragmentActivity. The first test opens a
 * decision dialog, checks its text and buttons, and checks that a second dialog is refused while
 * one is open. It then cancels and confirms that the right callbacks ran and the screen is free
 * again. The second test shows that a dialog asked for while the activity is stopped returns null
 * and does not block the next one after resume. The third covers showError's red text and an
 * overlay that is removed after its time.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.activity.BaseFragment;
import com.smoqgames.belvelin23.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Dialog2Test {
    /** A screen of the app: the dialogs open over it. */
    public static class Screen extends BaseFragment {
        /**
         * An empty FrameLayout is enough, since dialogs are added over the screen and not into its
         * content.
         */
        @Override
        public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return new FrameLayout(layoutInflater.getContext());
        }

        @Override
        protected void setupView() {
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and screen.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final Screen screen = new Screen();

    @Before
    public void openScreen() {
        // Runs before each test, so the screen is attached before it opens a dialog.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    @Test
    public void decisionDialogFromAScreenShowsItsTextAndButtonsAndRunsTheChosenAction() {
        boolean[] confirmed = {false};
        boolean[] cancelled = {false};
        boolean[] closed = {false};

        // Confirm, cancel and close each set their own flag, so the test can tell which callbacks
        // ran.
        Dialog2 dialog = screen.showDecisionDialogWithCancel("Sell the card?", "Sell", "Keep",
                () -> confirmed[0] = true, () -> cancelled[0] = true, () -> closed[0] = true);
        // The dialog goes through the screen's child fragment manager; pending transactions must
        // run before its view exists.
        screen.getChildFragmentManager().executePendingTransactions();
        View view = dialog.requireView();
        assertEquals("Sell the card?", ((TextView) view.findViewById(R.id.decision_text)).getText().toString());
        assertEquals("Sell", ((TextView) view.findViewById(R.id.ok_button_text)).getText().toString());
        assertEquals("Keep", ((TextView) view.findViewById(R.id.cancel_button)).getText().toString());
        assertTrue(screen.isBusy());
        // While a dialog is open, showDialog returns null instead of stacking a second one.
        assertNull("one dialog at a time", screen.showDialog((container, d) -> new View(activity)));

        // Cancel runs the cancel and close actions but not confirm, removes the dialog and frees
        // the screen.
        view.findViewById(R.id.cancel_button).performClick();
        screen.getChildFragmentManager().executePendingTransactions();
        assertTrue(cancelled[0]);
        assertFalse(confirmed[0]);
        assertTrue(closed[0]);
        assertFalse(dialog.isAdded());
        assertFalse(screen.isBusy());

        // A message view has no cancel button, and its OK button alone dismisses it.
        Dialog2 message = screen.showDialog((container, d) -> DialogViews.createMessageView(activity, d, container, "Saved"));
        assertNotNull(message);
        screen.getChildFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, message.requireView().findViewById(R.id.cancel_button).getVisibility());
        message.requireView().findViewById(R.id.ok_button).performClick();
        screen.getChildFragmentManager().executePendingTransactions();
        assertFalse(message.isAdded());
    }

    /** A dialog asked for while the app is in the background is not shown; back in front, the next one is. */
    @Test
    public void aDialogNotShownInTheBackgroundLeavesTheScreenFreeForTheNextOne() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screen background = new Screen();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, background).commitNow();
        // With the activity paused and stopped, showDialog returns null.
        controller.pause().stop();
        assertNull(background.showDialog((container, d) -> new View(controller.get())));

        // After start and resume, the next dialog is shown, so the refused one left the screen
        // free.
        controller.start().resume();
        assertNotNull(background.showDialog((container, d) -> new View(controller.get())));
    }

    /** What the pack store and the redeem-code dialog show over a dialog's content. */
    @Test
    public void anErrorShowsInRedUnderTheContentAndAnOverlayLeavesAfterItsTime() {
        Dialog2 dialog = Dialog2.show(screen, (container, d) -> new View(activity));
        // Idling lets the dialog attach before showError and showOverlay look up its view.
        shadowOf(Looper.getMainLooper()).idle();

        // The error text is found by its content and must be visible and red.
        dialog.showError("Not enough coins");
        ArrayList<View> found = new ArrayList<>();
        dialog.requireView().findViewsWithText(found, "Not enough coins", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, found.get(0).getVisibility());
        assertEquals(Color.RED, ((TextView) found.get(0)).getCurrentTextColor());

        View reward = new View(activity);
        // The overlay is added to the dialog's container and removed once 5000 ms of looper time
        // have passed.
        dialog.showOverlay(reward, 5000);
        assertSame(dialog.getContainer(), reward.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(reward.getParent());
    }
}
