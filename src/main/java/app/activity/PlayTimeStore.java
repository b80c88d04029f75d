/*
 * Keeps eight encrypted play-time counters in shared preferences, addressed by slot numbers 1 to
 * 8, plus one integer setting. load must run before any other call, because the counter array
 * holds nulls until then.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import app.util.SecureCounter;
import text2.StringDecoder;

public class PlayTimeStore extends SharedPrefsStore {
    private static final String keyPrefix = StringDecoder.decode(new byte[]{});

    private SharedPrefsStore.IntSetting cache = new SharedPrefsStore.IntSetting(StringDecoder.decode(new byte[]{}), 8);
    private SecureCounter[] entries = new SecureCounter[8];

    public PlayTimeStore(Context context) {
        super(context);
    }

    private String keyFor(int slot) {
        return keyPrefix + slot;
    }

    @Override
    public void load() {
        SharedPreferences prefs = getPreferences();
        for (int i = 0; i < 8; i++) {
            entries[i] = loadEntry(prefs, keyFor(i + 1), 0);
        }
        cache.load(prefs);
    }

    /**
     * Additions above 5000 seconds are ignored, and slots outside 1 to 8 throw. Example: the
     * stored value is -10 and 60 is added; the clamped 0 plus 60 is saved as 60.
     */
    public void addPlayTime(int slot, long seconds) {
        if (seconds > 5000) {
            return;
        }
        SecureCounter entry = entries[slot - 1];
        entry.setEncryptedValue(getPlayTime(slot) + seconds);
        saveString(keyFor(slot), entries[slot - 1].getEncryptedBase64());
    }

    public int getCount() {
        return cache.getValue();
    }

    public long getPlayTime(int slot) {
        long time = entries[slot - 1].decryptValue();
        return time < 0 ? 0 : time;
    }

    public SecureCounter loadEntry(SharedPreferences prefs, String key, long defaultValue) {
        SecureCounter counter = new SecureCounter(StringDecoder.decode(new byte[]{}));

        // If the key is missing, the counter is given defaultValue instead.
        if (prefs.contains(key)) {
            counter.setEncryptedBase64(prefs.getString(key, StringDecoder.decode(new byte[]{})));
        } else {
            counter.setEncryptedValue(defaultValue);
        }
        return counter;
    }

    /**
     * Writes the slot number itself into the integer setting that getCount reads.
     */
    public void resetSlot(int slot) {
        cache.setValue(slot);
    }
}
