/*
 * Holds eight named preference settings: six integers and two booleans. Each setting object
 * carries its own key and default value. load gets the preferences once and passes that same
 * instance to each setting's load. Each getter or setter forwards to that setting's getValue or
 * setValue. Call load after construction so the getters reflect stored values rather than the
 * defaults given here.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import text2.StringDecoder;

public class ItemAdapter extends SharedPrefsStore {

    /**
     * Every integer setting defaults to 0; of the two booleans, only soundEnabled defaults to
     * true.
     */
    private IntSetting itemCount = new IntSetting(StringDecoder.decode(new byte[]{}), 0);
    private IntSetting retryCount = new IntSetting(StringDecoder.decode(new byte[]{}), 0);
    private IntSetting timeoutSeconds = new IntSetting(StringDecoder.decode(new byte[]{}), 0);
    private IntSetting sampleRate = new IntSetting(StringDecoder.decode(new byte[]{}), 0);
    private IntSetting bufferSize = new IntSetting(StringDecoder.decode(new byte[]{}), 0);
    private BooleanSetting notificationsEnabled = new BooleanSetting(StringDecoder.decode(new byte[]{}), false);
    private BooleanSetting soundEnabled = new BooleanSetting(StringDecoder.decode(new byte[]{}), true);
    private IntSetting delayMillis = new IntSetting(StringDecoder.decode(new byte[]{}), 0);

    public ItemAdapter(Context context) {
        super(context);
    }

    /**
     * Reads all eight settings from the single preferences instance fetched at the start.
     */
    @Override
    public void load() {
        SharedPreferences sharedPrefs = getPreferences();
        itemCount.load(sharedPrefs);
        retryCount.load(sharedPrefs);
        timeoutSeconds.load(sharedPrefs);
        sampleRate.load(sharedPrefs);
        bufferSize.load(sharedPrefs);
        notificationsEnabled.load(sharedPrefs);
        delayMillis.load(sharedPrefs);
        soundEnabled.load(sharedPrefs);
    }

    public int getSampleRate() {
        return sampleRate.getValue();
    }

    public int getBufferSize() {
        return bufferSize.getValue();
    }

    public int getDelayMillis() {
        return delayMillis.getValue();
    }

    public int getRetryCount() {
        return retryCount.getValue();
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds.getValue();
    }

    public int getItemCount() {
        return itemCount.getValue();
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled.getValue();
    }

    public boolean isSoundEnabled() { return soundEnabled.getValue(); }

    /**
     * Each setter touches only its own setting, and none checks ranges or other fields, so
     * negative counts or delays are passed on as given.
     */
    public void setNotificationsEnabled(boolean value) {
        notificationsEnabled.setValue(value);
    }

    public void setSoundEnabled(boolean value) {
        soundEnabled.setValue(value);
    }

    public void setSampleRate(int value) {
        sampleRate.setValue(value);
    }

    public void setBufferSize(int value) {
        bufferSize.setValue(value);
    }

    public void setDelayMillis(int value) {
        delayMillis.setValue(value);
    }

    public void setRetryCount(int value) {
        retryCount.setValue(value);
    }

    public void setTimeoutSeconds(int value) {
        timeoutSeconds.setValue(value);
    }

    public void setItemCount(int value) {
        itemCount.setValue(value);
    }
}
