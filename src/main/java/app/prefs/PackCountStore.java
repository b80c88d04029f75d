/*
 * Keeps one integer count per screen name and code name in a private shared-preferences file. Each
 * key joins the two names around a fixed separator, and keys that are absent read as 0.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvenix.dogefut23.lighting.LightingRoundPack;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class PackCountStore {
    private static final String prefsName = StringDecoder.decode(new byte[]{});

    private Context context;

    public PackCountStore(Context context) {
        this.context = context;
    }

    private String keyFor(String screenName, String codeName) {
        return screenName + StringDecoder.decode(new byte[]{}) + codeName;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getCount(String screenName, String codeName) {
        SharedPreferences prefs = prefs();
        String key = keyFor(screenName, codeName);
        return prefs.getInt(key, 0);
    }

    /**
     * Returns one count per pack, in the order of the list, keyed by each pack's pack field. An
     * empty list gives an empty result.
     */
    public List<Integer> getCounts(String screenName, List<LightingRoundPack> codesWithProbability) {
        List<Integer> result = new ArrayList<>();
        for (LightingRoundPack lightingRoundPack : codesWithProbability) {
            SharedPreferences prefs = prefs();
            String key = keyFor(screenName, lightingRoundPack.pack);
            result.add(prefs.getInt(key, 0));
        }
        return result;
    }

    public void increment(String screenName, String codeName) {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        String key = keyFor(screenName, codeName);
        // Increments by reading and then writing. commit blocks until the write finishes, and its
        // returned success flag is not checked.
        int count = prefs.getInt(key, 0) + 1;
        editor.putInt(key, count);
        editor.commit();
    }
}
