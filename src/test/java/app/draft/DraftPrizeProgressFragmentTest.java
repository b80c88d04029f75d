/*
 * Checks the draft prize screen for a run that has ended: its score rows, the prize ladder and the
 * claim button. A ProgressStore holds the run, and the DraftSource given to the screen reads mode,
 * scores and completion from that store, so the view shows what the store returns. Only
 * claimReward is recorded, so the test can see which button the claim passed.
 */
package app.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.activity.ProgressStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftPrizeProgressFragmentTest {

    @Test
    public void aRunEndedByALossShowsItsScoresAndOffersThePrize() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProgressStore store = new ProgressStore(activity);
        store.setPrefsName("draft");
        // The two addSlot calls give the run two matches, which is what the score rows below
        // count.
        store.setState(2);
        store.addSlot(2, 0);
        store.addSlot(1, 3);
        List<Button> claimed = new ArrayList<>();
        // Reads the draft store as DraftPresenter does.
        DraftPrizeProgressFragment.DraftSource source = new DraftPrizeProgressFragment.DraftSource() {
            public void claimReward(Button button) { claimed.add(button); }
            public int getMode() { return store.getMode(); }
            public List<Integer> getOpponentScores() { return store.getOpponentScores(); }
            public List<Integer> getPlayerScores() { return store.getPlayerScores(); }
            public boolean isDraftComplete() { return store.isDraftComplete(); }
            public boolean startMatch() { return true; }
            public boolean startSimulation() { return true; }
        };

        DraftPrizeProgressFragment screen = DraftPrizeProgressFragment.newInstance(source);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        View view = screen.requireView();
        // One score row for each of the two matches; the third row stays GONE.
        assertEquals(View.VISIBLE, view.findViewById(R.id.draft_score1).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.draft_score2).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.draft_score3).getVisibility());
        // One win: the ladder lights its second step.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.shadow0).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.shadow1).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.top_shadow1).getVisibility());
        // With the run over, cancel_button serves as the claim button labelled get_your_reward,
        // and ok_button is GONE.
        Button claim = view.findViewById(R.id.cancel_button);
        assertEquals(View.VISIBLE, claim.getVisibility());
        assertEquals(activity.getString(R.string.get_your_reward), claim.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ok_button).getVisibility());
        // The click hands claimReward the very Button pressed, which assertSame checks by
        // identity.
        claim.performClick();
        assertEquals(1, claimed.size());
        assertSame(claim, claimed.get(0));
    }
}
