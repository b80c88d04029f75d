/*
 * Drives ChampionsFragment inside a Robolectric activity with a recording host, then clicks its
 * menu button and the three panel entries. The host returns fixed figures and writes a word into
 * calls for each action. The final list therefore shows which host method each entry reached and
 * in what order.
 */
package app.champions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.Dialog2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChampionsFragmentTest {

    /**
     * The champions screen opens with its ranks list and form row; its menu button opens the drop-down
     * panel, whose entries are shown at a size and start a match against yesterday's or today's top 100
     * or open the champions info.
     */
    @Test
    public void menuEntriesAreShownAndEachStartsItsAction() {
        List<String> calls = new ArrayList<>();
        // startSeasonMatch records "today" when called with true and "yesterday" with false, so
        // the expected list also pins down the boolean each entry passes.
        ChampionsFragment.ChampionsHost host = new ChampionsFragment.ChampionsHost() {
            public int getWins() { return 2; }
            public int getLoses() { return 1; }
            public int getMatchesLeft() { return 17; }
            public int getRank() { return 12300; }
            public int getTotalMatches() { return 20; }
            public boolean hasBots() { return false; }
            public boolean isChampionsLocked() { return false; }
            public String getTimeLeft() { return "1d"; }
            public List<ChampionsRankItem> getTierItems() { return new ArrayList<>(); }
            public void startSeasonMatch(boolean withBots) { calls.add(withBots ? "today" : "yesterday"); }
            public void openChampionsInfo() { calls.add("info"); }
            public void playMatch(String sessionId, Dialog2 dialogToCloseOnSuccess) { calls.add("play"); }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChampionsFragment fragment = ChampionsFragment.newInstance(host);
        // commitNow attaches the fragment synchronously, and idling the main looper runs the work
        // it queued, so requireView and the size checks see a built screen.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment.requireView();

        assertShown(view.findViewById(R.id.additional_filters_button));
        view.findViewById(R.id.additional_filters_button).performClick();
        // Idling for a second lets main-looper work scheduled up to a second ahead run before the
        // entries are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int id : new int[]{R.id.button0, R.id.button1, R.id.button2}) {
            assertShown(view.findViewById(id));
            view.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("yesterday", "today", "info"), calls);
    }

    /**
     * A view passes only if it and its ancestors are visible and it was laid out with a positive
     * width and height. A visible view of zero size fails.
     */
    private static void assertShown(View control) {
        assertTrue("shown at a size", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
    }
}
