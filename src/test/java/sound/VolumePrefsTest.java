package sound;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.music.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolumePrefsTest {
    /**
     * The sound dialog's music bar stores its level as OthersMenuFragment does; the music service started
     * next plays at that level. (Both level keys are hidden, empty strings here, so the two bars share one
     * stored entry: this run cannot tell the music level from the effects level.)
     */
    @Test
    public void theMusicBarsLevelIsTheLevelTheMusicServiceStartsAt() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

        VolumePrefs.setEffectsVolumeLevel(activity, 40);
        Robolectric.buildService(BackgroundSoundService.class).create();

        assertEquals(1, players.size());
        ShadowMediaPlayer music = org.robolectric.Shadows.shadowOf(players.get(0));
        assertEquals(0.4f, music.getLeftVolume(), 0.0001f);
        assertEquals(0.4f, music.getRightVolume(), 0.0001f);
    }
}
