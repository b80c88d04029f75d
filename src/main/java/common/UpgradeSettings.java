/*
 * Reads and writes upgrade-check values in the app's private preferences: a level that reads as 0
 * until one is stored, and a direction flag that reads as true until saveDirectionUp stores it.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/** The state of the card-data upgrade checks, kept in the preferences. */
public class UpgradeSettings {
    private static final String PREFS = "upgrade_settings";
    private static final String LEVEL = "level";
    private static final String DIRECTION_UP = "direction_up";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getSavedLevel(Context context) {
        return prefs(context).getInt(LEVEL, 0);
    }

    public static boolean isDirectionUp(Context context) {
        return prefs(context).getBoolean(DIRECTION_UP, true);
    }

    public static void saveDirectionUp(Context context, boolean directionUp) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a following isDirectionUp already sees the new value.
        prefs(context).edit().putBoolean(DIRECTION_UP, directionUp).apply();
    }
}
