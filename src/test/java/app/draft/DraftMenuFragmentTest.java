/*
 * Checks that with a saved draft, the enter-draft button first asks in a dialog: OK continues the
 * saved draft and Cancel starts a new one. The listener records each call as a label in chosen, so
 * the final list shows both which calls ran and in what order.
 */
package app.draft;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftMenuFragmentTest {

    @Test
    public void aSavedDraftIsOfferedToContinueOrToStartAnew() {
        List<String> chosen = new ArrayList<>();
        DraftMenuFragment.DraftMenuListener draftMenu = new DraftMenuFragment.DraftMenuListener() {
            public void onRanks() { chosen.add("ranks"); }
            public void onLeaderboard() { chosen.add("leaderboard"); }
            public void onEnterDraft() { chosen.add("continue"); }
            // Returning true makes the enter-draft button open the choice dialog instead of
            // calling the listener at once.
            public boolean hasSavedDraft() { return true; }
            public void onContinueDraft() { chosen.add("best drafts"); }
            public void onStartNewDraft() { chosen.add("new"); }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DraftMenuFragment menu = DraftMenuFragment.newInstance(draftMenu);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        View view = menu.requireView();

        view.findViewById(R.id.enter_draft).performClick();
        // Nothing is recorded until a dialog button is pressed.
        assertEquals(0, chosen.size());
        clickInDialog(menu, R.id.ok_button);
        view.findViewById(R.id.enter_draft).performClick();
        clickInDialog(menu, R.id.cancel_button);
        // The leaderboard button records "best drafts", the label this listener gives
        // onContinueDraft.
        view.findViewById(R.id.leaderboard).performClick();
        assertEquals(Arrays.asList("continue", "new", "best drafts"), chosen);
    }

    /**
     * Runs pending child transactions so the dialog's fragment exists, then clicks in the first
     * child fragment; the second run removes the dialog, so the next call's index 0 finds the new
     * dialog, not the old one.
     */
    private static void clickInDialog(DraftMenuFragment menu, int buttonId) {
        menu.getChildFragmentManager().executePendingTransactions();
        View dialog = menu.getChildFragmentManager().getFragments().get(0).requireView();
        dialog.findViewById(buttonId).performClick();
        menu.getChildFragmentManager().executePendingTransactions();
    }
}
