/*
 * Checks the minigames menu and the pack and play form row. The first test clicks each tile in
 * turn and compares the recorded listener calls in order. The second inflates the pack and play
 * dialog layout on its own and lets DrareNoFragment.bindMatchResults set each match view's enabled
 * and selected state from a single number.
 */
package app.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.drareno.DrareNoFragment;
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
public class MinigamesFragmentTest {

    @Test
    public void eachMenuTileOpensItsGame() {
        List<String> opened = new ArrayList<>();
        MinigamesFragment.MinigameListener games = new MinigamesFragment.MinigameListener() {
            public void openPackAndPlay() { opened.add("pack and play"); }
            public void openPredictor() { opened.add("predictor"); }
            public void openPenaltyPractice() { opened.add("penalties"); }
            public void openMemoryGame() { opened.add("memory"); }
            public void open2048Game() { opened.add("2048"); }
            public void openClubQuiz() { opened.add("quiz"); }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MinigamesFragment menu = MinigamesFragment.newInstance(games);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        // Idling the main looper lets layout finish, so the tiles have real sizes for the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        View view = menu.requireView();
        // The loop's id order is the order the names must appear in; the pack and play tile is not
        // clicked, so openPackAndPlay is never recorded.
        for (int id : new int[]{R.id.club_quiz, R.id.enter_2048, R.id.predictor, R.id.enter_pp, R.id.memory}) {
            View tile = view.findViewById(id);
            // isShown and a non-zero size make sure the tile is really on screen, not only in the
            // view tree.
            assertTrue("a shown tile", tile.isShown() && tile.getWidth() > 0 && tile.getHeight() > 0);
            tile.performClick();
        }
        assertEquals(Arrays.asList("quiz", "2048", "predictor", "penalties", "memory"), opened);
    }

    /** The pack and play tile's dialog shows a saved form (one digit a match) in its form row. */
    @Test
    public void packAndPlayDialogShowsTheSavedForm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Inflated with no parent and no fragment, since only the form row is bound.
        View dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_pack_and_play, null);

        DrareNoFragment.bindMatchResults(12300, dialog.findViewById(R.id.form_container));

        assertTrue(dialog.findViewById(R.id.match0).isEnabled());
        assertFalse(dialog.findViewById(R.id.match1).isEnabled());
        assertTrue(dialog.findViewById(R.id.match2).isSelected());
        assertFalse(dialog.findViewById(R.id.match4).isEnabled());
    }
}
