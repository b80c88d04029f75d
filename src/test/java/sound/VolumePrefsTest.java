package sound;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolumePrefsTest {
    /** The sound dialog's levels: full music and effects at 75 until set; a stored level plays as a fraction. */
    @Test
    public void levelsStartAtTheirDefaultsAndAStoredLevelPlaysAsAFraction() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1f, VolumePrefs.getMusicVolume(context), 0f);
        assertEquals(0.75f, VolumePrefs.getEffectsVolume(context), 0f);

        VolumePrefs.setMusicVolumeLevel(context, 40);

        assertEquals(40, VolumePrefs.getMusicVolumeLevel(context));
        assertEquals(0.4f, VolumePrefs.getMusicVolume(context), 0.0001f);
    }
}
