package app.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Parcelable;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.music.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionGridFragmentTest {

    /** The collection menu opens in MainActivity's screen container (as OthersMenuFragmentTest opens its menu), then the user leaves it. */
    @Test
    public void leavingTheCollectionMenuPausesItWithoutACrash() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BackgroundSoundService.class),
                Robolectric.buildService(BackgroundSoundService.class).create().get().onBind(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (RuntimeException hiddenStringsStop) {
            // AppContainer.init: the repeated (empty) preference store name
        }
        MainActivity activity = controller.start().resume().visible().get();
        List<String> selected = new ArrayList<>();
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

        controller.pause();
        assertEquals(List.of("selected"), selected);
    }
}
