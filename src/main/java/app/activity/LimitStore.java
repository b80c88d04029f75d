/*
 * Holds two integer limits backed by preferences: primary defaults to 0 and secondary to 10. load
 * passes the preferences to both settings, and the getters and setters forward to each setting's
 * getValue and setValue.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import text2.StringDecoder;

public class LimitStore extends SharedPrefsStore {

    private IntSetting primaryLimit = new IntSetting(StringDecoder.decode(new byte[]{}), 0);
    private IntSetting secondaryLimit = new IntSetting(StringDecoder.decode(new byte[]{}), 10);

    public LimitStore(Context context) {
        super(context);
    }

    @Override
    public void load() {
        SharedPreferences sharedPrefs = getPreferences();
        primaryLimit.load(sharedPrefs);
        secondaryLimit.load(sharedPrefs);
    }

    public int getSecondaryLimit() {
        return secondaryLimit.getValue();
    }

    public int getPrimaryLimit() {
        return primaryLimit.getValue();
    }

    /**
     * Nothing links the two limits, so secondary may be set below primary.
     */
    public void setSecondaryLimit(int value) {
        secondaryLimit.setValue(value);
    }

    public void setPrimaryLimit(int value) {
        primaryLimit.setValue(value);
    }
}
