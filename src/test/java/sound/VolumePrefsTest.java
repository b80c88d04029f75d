package sound;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.music.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.nav.PressFeedback;

@RunWith(RobolectricTestRunner.class)
public class VolumePrefsTest {

    private static void press(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * The levels as SoundPlayer plays them: a button's click (PressFeedback) at the music level, full until set,
     * the match's background loop (MatchController.startMatch) at the effects level, 75 until set; a stored
     * level plays as a fraction. (The hidden preference keys are both empty, so a stored level is both levels.)
     */
    @Test
    public void aClickAndTheMatchLoopPlayAtTheirLevels() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Context context = RuntimeEnvironment.getApplication();
        View button = PressFeedback.attachPressFeedback(new View(context));

        press(button);
        new SoundPlayer(context).playLooping(R.raw.background_match, false, true);
        VolumePrefs.setMusicVolumeLevel(context, 40);
        press(button);

        assertEquals(3, players.size());
        assertEquals(1f, players.get(0).getLeftVolume(), 0f);
        assertEquals(0.75f, players.get(1).getLeftVolume(), 0f);
        assertEquals(0.4f, players.get(2).getLeftVolume(), 0.0001f);
    }

    /**
     * The music service starts at the level the sound dialog's music bar shows (OthersMenuFragment keeps it under
     * the effects name: 75 until set) and, once the bar is moved, at the level it stored.
     */
    @Test
    public void theMusicServiceStartsAtTheMusicBarsLevel() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

        Robolectric.buildService(BackgroundSoundService.class).create();
        VolumePrefs.setEffectsVolumeLevel(activity, 40);
        Robolectric.buildService(BackgroundSoundService.class).create();

        assertEquals(2, players.size());
        assertEquals(0.75f, Shadows.shadowOf(players.get(0)).getLeftVolume(), 0.0001f);
        assertEquals(0.4f, Shadows.shadowOf(players.get(1)).getLeftVolume(), 0.0001f);
    }
}
