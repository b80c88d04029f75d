/*
 * Holds three integer settings with defaults 10, 1 and 0 and fills them from the store's
 * preferences when load runs. No other code in the class reads or writes them.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import text2.StringDecoder;

public class CounterPrefs extends SharedPrefsStore {
    private SharedPrefsStore.IntSetting bulkCounter = new SharedPrefsStore.IntSetting(StringDecoder.decode(new byte[]{}), 10);
    private SharedPrefsStore.IntSetting singleCounter = new SharedPrefsStore.IntSetting(StringDecoder.decode(new byte[]{}), 1);
    private SharedPrefsStore.IntSetting baseCounter = new SharedPrefsStore.IntSetting(StringDecoder.decode(new byte[]{}), 0);

    public CounterPrefs(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // A single SharedPreferences instance is fetched once and shared by all three reads.
        SharedPreferences preferences = getPreferences();
        this.bulkCounter.load(preferences);
        this.singleCounter.load(preferences);
        this.baseCounter.load(preferences);
    }
}
