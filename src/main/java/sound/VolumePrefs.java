/*
 * Stores music and effects volume as integer percentages in the default SharedPreferences and
 * converts them to 0 to 1 floats for MediaPlayer.setVolume. Music defaults to 100 and effects to
 * 75 when nothing is stored. No clamping is done, so stored values outside 0 to 100 pass straight
 * through to the float getters.
 */
package sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solvenix.dogefut23.app.MainActivity;

import text2.StringDecoder;

public class VolumePrefs {
    private static final String effectsVolumeKey = StringDecoder.decode(new byte[] {});
    private static final String musicVolumeKey = StringDecoder.decode(new byte[] {});

    public static int getMusicVolumeLevel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(musicVolumeKey, 100);
    }

    public static float getMusicVolume(Context context) {
        // For example, a stored 60 becomes 0.6.
        return ((float) getMusicVolumeLevel(context)) / 100.0f;
    }

    public static int getEffectsVolumeLevel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(effectsVolumeKey, 75);
    }

    public static float getEffectsVolume(Context context) {
        // With nothing stored, this gives 75 / 100 = 0.75.
        return ((float) getEffectsVolumeLevel(context)) / 100.0f;
    }

    public static void setMusicVolumeLevel(Context context, int level) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(musicVolumeKey, level);
        // apply writes to disk in the background, but getters in the same process see the new
        // value at once.
        edit.apply();
    }

    public static void setEffectsVolumeLevel(MainActivity context, int level) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(effectsVolumeKey, level);
        edit.apply();
        // After storing under the effects key, level / 100 is passed on, for example 40 becomes
        // 0.4 for MainActivity.setMusicVolume.
        context.setMusicVolume(((float) level) / 100.0f);
    }
}
