/*
 * Keeps eight named values as IntSetting and BooleanSetting fields, which are backed by
 * SharedPreferences and default to 0 or false. load reads each of them from the store's
 * preferences, and the getters and setters then read and write those setting objects.
 * lastRewardDay is the only value with a documented use.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;

/** The champions mode's state: its counters and its two switches. */
public class SettingsStore extends SharedPrefsStore {
    /**
     * The first argument is the preference key. Renaming a key leaves values already saved under
     * the old key unread, and they fall back to the default.
     */
    private final IntSetting bufferSize = new IntSetting("buffer_size", 0);
    private final IntSetting itemCount = new IntSetting("item_count", 0);
    private final IntSetting retryCount = new IntSetting("retry_count", 0);
    private final IntSetting sampleRate = new IntSetting("sample_rate", 0);
    private final IntSetting timeoutSeconds = new IntSetting("timeout_seconds", 0);
    private final IntSetting lastRewardDay = new IntSetting("last_reward_day", 0);
    private final BooleanSetting notificationsEnabled = new BooleanSetting("notifications_enabled", false);
    private final BooleanSetting soundEnabled = new BooleanSetting("sound_enabled", false);

    public SettingsStore(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // One preferences object is fetched and handed to every setting, so all eight are read
        // from the same store.
        SharedPreferences prefs = getPreferences();
        bufferSize.load(prefs);
        itemCount.load(prefs);
        retryCount.load(prefs);
        sampleRate.load(prefs);
        timeoutSeconds.load(prefs);
        lastRewardDay.load(prefs);
        notificationsEnabled.load(prefs);
        soundEnabled.load(prefs);
    }

    /**
     * Each getter and setter below only passes through to its setting object, which decides how
     * values are kept.
     */
    public int getBufferSize() {
        return bufferSize.getValue();
    }

    public void setBufferSize(int value) {
        bufferSize.setValue(value);
    }

    public int getItemCount() {
        return itemCount.getValue();
    }

    public void setItemCount(int value) {
        itemCount.setValue(value);
    }

    public int getRetryCount() {
        return retryCount.getValue();
    }

    public void setRetryCount(int value) {
        retryCount.setValue(value);
    }

    public int getSampleRate() {
        return sampleRate.getValue();
    }

    public void setSampleRate(int value) {
        sampleRate.setValue(value);
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds.getValue();
    }

    public void setTimeoutSeconds(int value) {
        timeoutSeconds.setValue(value);
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled.getValue();
    }

    public void setNotificationsEnabled(boolean value) {
        notificationsEnabled.setValue(value);
    }

    public boolean isSoundEnabled() {
        return soundEnabled.getValue();
    }

    public void setSoundEnabled(boolean value) {
        soundEnabled.setValue(value);
    }

    /** The day whose rank reward was last granted (RankTab). */
    public int getLastRewardDay() {
        return lastRewardDay.getValue();
    }

    public void setLastRewardDay(int value) {
        lastRewardDay.setValue(value);
    }
}
