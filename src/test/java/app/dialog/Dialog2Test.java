package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.activity.BaseFragment;
import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Dialog2Test {
    /** A screen of the app: the dialogs open over it. */
    public static class Screen extends BaseFragment {
        @Override
        public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return new FrameLayout(layoutInflater.getContext());
        }

        @Override
        protected void setupView() {
        }
    }

    @Test
    public void decisionDialogFromAScreenShowsItsTextAndButtonsAndRunsTheChosenAction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        boolean[] confirmed = {false};
        boolean[] cancelled = {false};
        boolean[] closed = {false};

        Dialog2 dialog = screen.showDecisionDialogWithCancel("Sell the card?", "Sell", "Keep",
                () -> confirmed[0] = true, () -> cancelled[0] = true, () -> closed[0] = true);
        screen.getChildFragmentManager().executePendingTransactions();
        View view = dialog.requireView();
        assertEquals("Sell the card?", ((TextView) view.findViewById(R.id.decision_text)).getText().toString());
        assertEquals("Sell", ((TextView) view.findViewById(R.id.ok_button_text)).getText().toString());
        assertEquals("Keep", ((TextView) view.findViewById(R.id.cancel_button)).getText().toString());
        assertTrue(screen.isBusy());
        assertNull("one dialog at a time", screen.showDialog((container, d) -> new View(activity)));

        view.findViewById(R.id.cancel_button).performClick();
        screen.getChildFragmentManager().executePendingTransactions();
        assertTrue(cancelled[0]);
        assertFalse(confirmed[0]);
        assertTrue(closed[0]);
        assertFalse(dialog.isAdded());
        assertFalse(screen.isBusy());

        Dialog2 message = screen.showDialog((container, d) -> DialogViews.createMessageView(activity, d, container, "Saved"));
        assertNotNull(message);
        screen.getChildFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, message.requireView().findViewById(R.id.cancel_button).getVisibility());
        message.requireView().findViewById(R.id.ok_button).performClick();
        screen.getChildFragmentManager().executePendingTransactions();
        assertFalse(message.isAdded());
    }
}
