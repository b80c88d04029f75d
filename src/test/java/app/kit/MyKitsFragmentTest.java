/*
 * Checks the kits screen with no kits saved: the create button must be laid out at a real size,
 * and one click must reach onCreateKit exactly once.
 */
package app.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.kitcreator.CustomKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyKitsFragmentTest {

    /** With no kits yet, the create button is shown at a size and pressing it asks for a new kit. */
    @Test
    public void createKitIsShownAndAsksForANewKit() {
        List<String> asked = new ArrayList<>();
        MyKitsFragment.KitsListener kits = new MyKitsFragment.KitsListener() {
            // A new empty list on every call, so the screen has no kits to show; 0 is given as the
            // current kit id.
            public List<CustomKit> getKits() { return new ArrayList<>(); }
            public void onCreateKit() { asked.add("new kit"); }
            public int getCurrentKitId() { return 0; }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyKitsFragment screen = MyKitsFragment.newInstance(kits);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Idling the main looper lets layout run; before it the button's width and height would
        // still be 0.
        shadowOf(Looper.getMainLooper()).idle();

        View create = screen.requireView().findViewById(R.id.create_kit);
        assertTrue(create.getWidth() > 0 && create.getHeight() > 0);
        create.performClick();
        assertEquals(Collections.singletonList("new kit"), asked);
    }
}
