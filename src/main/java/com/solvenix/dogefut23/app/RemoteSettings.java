/*
 * Reads boolean switches from the preferences file named remote_settings. Nothing here writes to
 * it.
 */
package com.solvenix.dogefut23.app;

import android.content.Context;
import android.content.SharedPreferences;

/** MainActivity's remote switches, kept on the device in their own preferences file. */
public class RemoteSettings {

    private final SharedPreferences prefs;

    public RemoteSettings(Context context) {
        // MODE_PRIVATE limits the file to this app. Keeping it separate from the app's other
        // preferences keeps these keys apart from them.
        prefs = context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE);
    }

    /** Whether a resumed app checks again for new cards (on by default, as the first start always does). */
    public boolean isUpdateCheckEnabled() {
        return prefs.getBoolean("update_check_enabled", true);
    }
}
