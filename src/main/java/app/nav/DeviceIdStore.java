/*
 * Stores a random UUID as this install's id on first load and reuses the stored value afterwards.
 * Also keeps simple on/off flags as ints under a shared key prefix.
 */
package app.nav;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import text2.StringDecoder;

public class DeviceIdStore extends SharedPrefsStore {

    private static final String idKey = StringDecoder.decode(new byte[]{});
    private static final String flagPrefix = StringDecoder.decode(new byte[]{});

    private String deviceId;

    public DeviceIdStore(Context context) {
        super(context);
    }

    @Override
    public void load() {
        SharedPreferences prefs = getPreferences();
        deviceId = prefs.getString(idKey, null);

        if (deviceId == null) {
            String id = UUID.randomUUID().toString();
            saveString(idKey, id);
            deviceId = id;
        }
    }

    /**
     * Requires load to have run first; returns the first five hex digits of the UUID.
     */
    public String getShortId() {
        return deviceId.substring(0, 5);
    }

    public void setFlag(String key) {
        saveInt(flagPrefix + key, 1);
    }

    /**
     * An unset flag reads as the default 0, so it is false until setFlag stores 1.
     */
    public boolean isFlagSet(String key) {
        SharedPreferences prefs = getPreferences();
        int value = prefs.getInt(flagPrefix + key, 0);
        return value == 1;
    }
}
