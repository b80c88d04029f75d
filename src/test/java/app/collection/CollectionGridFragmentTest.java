/*
 * Opens the collection grid with six tiles in MainActivity's screen container. The test then
 * pauses the activity and checks that pausing goes through and that the host's onSelected is
 * called exactly once.
 */
package app.collection;

import static org.junit.Assert.assertEquals;

import android.os.Parcelable;

import app.menu.OthersMenuFragmentTest;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionGridFragmentTest {

    /** The collection menu opens in MainActivity's screen container (as OthersMenuFragmentTest opens its menu), then the user leaves it. */
    @Test
    public void leavingTheCollectionMenuPausesItWithoutACrash() {
        ActivityController<MainActivity> controller = OthersMenuFragmentTest.startMainActivity();
        MainActivity activity = controller.get();
        List<String> selected = new ArrayList<>();
        // Each getItems call builds six identical tiles with empty click actions; onSelected only
        // records that it was called.
        CollectionGridFragment grid = CollectionGridFragment.newInstance(new CollectionGridFragment.CollectionHost() {
            public List<CollectionTile> getItems() {
                List<CollectionTile> tiles = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    tiles.add(new CollectionTile(R.drawable.rating, R.string.rating, 0, 0, () -> { }));
                }
                return tiles;
            }
            public ProgressHolder getStats() { return new ProgressHolder(); }
            public void onSelected(int overall) { selected.add("selected"); }
            public void saveState(Parcelable s) { }
        });
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, grid).commitNow();

        // Pausing the activity must lead to exactly one onSelected call.
        controller.pause();
        assertEquals(List.of("selected"), selected);
    }
}
