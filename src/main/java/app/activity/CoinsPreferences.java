/*
 * Wraps one integer coin setting on top of the inherited preferences store. load passes the
 * store's SharedPreferences to that setting, and getCoins and setCoins read and write the
 * setting's value.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import text2.StringDecoder;

public class CoinsPreferences extends SharedPrefsStore {

    private SharedPrefsStore.IntSetting coinStore;

    public CoinsPreferences(Context context) {
        super(context);
        coinStore = new SharedPrefsStore.IntSetting(StringDecoder.decode(new byte[] {}), 0);
    }

    @Override
    public void load() {
        SharedPreferences prefs = getPreferences();
        coinStore.load(prefs);
    }

    public int getCoins() {
        return coinStore.getValue();
    }

    public void setCoins(int coins) {
        coinStore.setValue(coins);
    }
}
