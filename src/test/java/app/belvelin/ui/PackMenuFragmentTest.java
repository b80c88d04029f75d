/*
 * Opens the pack menu fragment in a set-up activity, using a host that supplies eight menu items.
 * The first item is the lightning round and has a stats list. The other seven have a null pack
 * list, which the test uses to stand for a fully locked category. The check is that the last,
 * player-pick item still gets its labelled cell.
 */
package app.belvelin.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.packs.CollectionStats;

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
public class PackMenuFragmentTest {

    /**
     * A category whose packs are all locked has no pack list in the presenter's map; the menu still opens with
     * its cell (here every category's, as a pack's picture is a hidden asset name).
     */
    @Test
    public void aCategoryWithEveryPackLockedStillHasItsCell() {
        // Eight items in order: index 0 is the lightning round, indices 1 to 6 are classic-pack
        // entries, and index 7 is player picks; all but the first pass null as their pack list.
        final List<PackMenuItem> items = new ArrayList<>();
        items.add(new PackMenuItem(R.string.lighting_round, Arrays.asList(new CollectionStats())));
        for (int i = 1; i < 7; i++) {
            items.add(new PackMenuItem(PackType.CLASSIC_PACK, R.string.menu_classics_packs, null));
        }
        items.add(new PackMenuItem(PackType.PLAYER_PICK, R.string.menu_player_npicks, null));
        // Both host callbacks are empty; the test only renders the menu and never selects
        // anything.
        Fragment menu = PackMenuFragment.newInstance(new PackMenuFragment.PackMenuHost() {
            public void onPackSelected(PackType packType, int title) { }
            public void onLightingRoundSelected() { }
            public List<PackMenuItem> getMenuItems() { return items; }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();

        // The player-pick item, the eighth in the list, is expected under button2 of cell4,
        // showing its title string.
        TextView name = menu.requireView().findViewById(R.id.cell4).findViewById(R.id.button2).findViewById(R.id.name);
        assertEquals(activity.getString(R.string.menu_player_npicks), name.getText().toString());
    }
}
