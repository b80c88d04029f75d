/*
 * Base for stores kept in one private SharedPreferences file, whose name setPrefsName must set
 * before use. Subclasses implement load, and every save helper commits synchronously. The inner
 * IntSetting and BooleanSetting cache one value each: load reads it with a default, and setValue
 * updates the cache and writes through the outer store.
 */
package app.nav;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefsStore {

    private Context context;
    /**
     * Null until setPrefsName is called; PrefsRegistry.register sets it to the store's key.
     */
    private String prefsName;

    public SharedPrefsStore(Context context) {
        this.context = context;
    }

    protected SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public abstract void load();

    protected void removeKey(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        // commit writes on the calling thread and returns once the write is done, unlike apply.
        editor.commit();
    }

    protected void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    protected void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    protected void saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setPrefsName(String prefsName) {
        this.prefsName = prefsName;
    }

    public class IntSetting {

        private int value;
        private String key;
        private int defaultValue;

        public IntSetting(String key, int defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public int getValue() {
            // Returns 0 until load has run, because the default is applied only when reading
            // preferences.
            return value;
        }

        /**
         * Reads from the preferences the caller passes in, while setValue always writes to this
         * store's own file.
         */
        public void load(SharedPreferences prefs) {
            this.value = prefs.getInt(key, defaultValue);
        }

        public void setValue(int value) {
            this.value = value;
            saveInt(key, value);
        }
    }

    public class BooleanSetting {

        private boolean value;
        private String key;
        private boolean defaultValue;

        public BooleanSetting(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean getValue() {
            return value;
        }

        public void load(SharedPreferences prefs) {
            this.value = prefs.getBoolean(key, defaultValue);
        }

        public void setValue(boolean value) {
            this.value = value;
            saveBoolean(key, value);
        }
    }
}
