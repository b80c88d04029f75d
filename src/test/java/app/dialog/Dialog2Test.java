package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Dialog2Test {
    @Test
    public void decisionDialogShowsTextAndRunsTheChosenActionOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        boolean[] confirmed = {false};
        boolean[] cancelled = {false};
        boolean[] closed = {false};

        Dialog2 dialog = Dialog2.show(screen, (container, d) -> DialogViews.createDecisionView(activity, d, container,
                "Sell the card?", "Sell", "Keep", false, () -> confirmed[0] = true, () -> cancelled[0] = true));
        dialog.setOnClose(() -> closed[0] = true);
        screen.getChildFragmentManager().executePendingTransactions();
        View view = dialog.requireView();
        assertEquals("Sell the card?", ((TextView) view.findViewById(R.id.decision_text)).getText().toString());
        assertEquals("Sell", ((TextView) view.findViewById(R.id.ok_button_text)).getText().toString());
        assertEquals("Keep", ((TextView) view.findViewById(R.id.cancel_button)).getText().toString());

        view.findViewById(R.id.ok_button).performClick();
        screen.getChildFragmentManager().executePendingTransactions();
        assertTrue(confirmed[0]);
        assertFalse(cancelled[0]);
        assertTrue(closed[0]);
        assertFalse(dialog.isAdded());
    }
}
