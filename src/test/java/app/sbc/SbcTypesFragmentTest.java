/*
 * Checks that the SBC types screen shows, for each subtype, how many of its SBCs are completed out
 * of how many exist, and that tapping a subtype hands it to the host. The host is a stub, so the
 * counts come only from its builds and completion test.
 */
package app.sbc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.sbc.SBCSubType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SbcTypesFragmentTest {

    /**
     * Only key and subType are set, which is all the screen reads to count and group.
     */
    private static SbcConfig sbc(String key, SBCSubType type) {
        SbcConfig sbc = new SbcConfig();
        sbc.key = key;
        sbc.subType = type;
        return sbc;
    }

    /** The SBC types screen counts the completed SBCs of each type and opens a type that has some. */
    @Test
    public void eachTypeShowsItsCompletedCountAndOpens() {
        List<SBCSubType> opened = new ArrayList<>();
        // Stub host: two PLAYERS SBCs and one POTM, only key "a" completed, and every opened
        // subtype recorded in opened.
        SbcTypesFragment screen = SbcTypesFragment.newInstance(new SbcTypesFragment.Host() {
            public int getShieldResId(SBCSubType subType) { return R.drawable.filter_on; }
            public List<SbcConfig> getBuilds() {
                return Arrays.asList(sbc("a", SBCSubType.PLAYERS), sbc("b", SBCSubType.PLAYERS), sbc("c", SBCSubType.POTM));
            }
            public void startSubType(SBCSubType subType) { opened.add(subType); }
            public boolean isCompleted(String key) { return key.equals("a"); }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and idling the looper runs any work queued
        // while its view was created.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.requireView();

        // One of two PLAYERS SBCs is completed; the completed count comes before the total.
        assertEquals("Sbc completed sum 1 2", ((TextView) view.findViewById(R.id.players_sbc_completed_text)).getText().toString());
        assertEquals("Sbc completed sum 0 1", ((TextView) view.findViewById(R.id.potm_completed_text)).getText().toString());
        // POTM has one SBC but none completed, and the click still reaches startSubType.
        view.findViewById(R.id.potm).performClick();
        assertEquals(Arrays.asList(SBCSubType.POTM), opened);
    }
}
