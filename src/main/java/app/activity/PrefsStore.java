/*
 * Keeps player progress and settings in one private SharedPreferences file and mirrors most of the
 * values in fields. load() must run first: it fills the fields, creates and saves a device UUID
 * when none is stored, and builds the SecureCounter timers from that UUID. Setters update the
 * field and commit at once. The badge and kit ids, last reset time, flags, account names and
 * non-cached squad ratings are read from preferences on every call instead of from fields. The
 * sign-in session lives only in memory and is never written out.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import games.SignInAccount;
import app.util.SecureCounter;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class PrefsStore {
    private final Context context;

    private static final String ACCOUNT_NAME_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String TUTORIAL_DONE_KEY = StringDecoder.decode(new byte[]{});
    private static final String MAX_RATING_KEY = StringDecoder.decode(new byte[]{});
    private static final String LOSSES_KEY = StringDecoder.decode(new byte[]{});
    private static final String INTRO_SEEN_KEY = StringDecoder.decode(new byte[]{});
    private static final String MONTHLY_TIMEOUT_KEY = StringDecoder.decode(new byte[]{});
    private static final String UNUSED_KEY = StringDecoder.decode(new byte[]{});
    private static final String REWARD_CLAIMED_KEY = StringDecoder.decode(new byte[]{});
    private static final String COINS_EARNED_KEY = StringDecoder.decode(new byte[]{});
    private static final String FIRST_RUN_KEY = StringDecoder.decode(new byte[]{});
    private static final String SOUND_ENABLED_KEY = StringDecoder.decode(new byte[]{});
    private static final String MAX_TRIES_KEY = StringDecoder.decode(new byte[]{});
    private static final String TEAM_RATING_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String DAILY_TIMEOUT_KEY = StringDecoder.decode(new byte[]{});
    private static final String COOLDOWN_KEY = StringDecoder.decode(new byte[]{});
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{});
    private static final String LAST_SYNC_TIME_KEY = StringDecoder.decode(new byte[]{});
    private static final String RATING_KEY_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String SESSION_COUNT_KEY = StringDecoder.decode(new byte[]{});
    private static final String UNUSED_SETTING_KEY = StringDecoder.decode(new byte[]{});
    private static final String PLAYER_NAME_KEY = StringDecoder.decode(new byte[]{});
    private static final String WEEKLY_TIMEOUT_KEY = StringDecoder.decode(new byte[]{});
    private static final String PREMIUM_ACTIVE_KEY = StringDecoder.decode(new byte[]{});
    private static final String FLAG_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String INSTALL_ID_KEY = StringDecoder.decode(new byte[]{});
    private static final String WINS_KEY = StringDecoder.decode(new byte[]{});
    private static final String GEMS_EARNED_KEY = StringDecoder.decode(new byte[]{});
    private static final String LAST_RESET_KEY = StringDecoder.decode(new byte[]{});
    private static final String DEVICE_UUID_KEY = StringDecoder.decode(new byte[]{});
    private static final String LAUNCH_COUNT_KEY = StringDecoder.decode(new byte[]{});
    /**
     * These two keys are plain literals. Their values have no cached field and are read from
     * preferences on every call.
     */
    private static final String BADGE_ID_KEY = "badge_id";
    private static final String KIT_ID_KEY = "kit_id";
    private boolean tutorialDone;
    private int coinsEarned;
    private int gemsEarned;
    private boolean introSeen;
    private int maxRating;
    /**
     * getTeamRatings returns this list for the empty-string squad. loadSettings fills it with 11
     * entries read under defaultSquad.
     */
    private List<Integer> teamRatings = new ArrayList();
    private boolean rewardClaimed;
    private int maxTries;
    private int wins;
    private boolean soundEnabled;
    /**
     * Stays empty unless ratingKey(0) is stored, in which case it holds nine entries.
     */
    private List<Integer> ratingHistory = new ArrayList();
    private long lastSyncTime;
    private int losses;
    private int sessionCount;
    private boolean premiumActive;
    private String playerName;
    private String installId;
    private int launchCount;
    /**
     * All four SecureCounter fields stay null until load runs, so their getters and setters need
     * load to have run first.
     */
    private SecureCounter dailyTimeout;
    private SecureCounter weeklyTimeout;
    private SecureCounter monthlyTimeout;
    private String deviceUuid;
    private SecureCounter cooldownTimer;
    /**
     * Held only in memory; passing null to setSession clears it, and the name and token getters
     * then return null.
     */
    private SignInAccount session;

    public PrefsStore(Context context) {
        this.context = context;
    }

    private void loadSettings() {
        SharedPreferences preferences = prefs();
        playerName = preferences.getString(PLAYER_NAME_KEY, null);
        // The UUID must be settled before any counter is loaded, because loadCounter passes
        // deviceUuid to each new SecureCounter. Loaded earlier, a counter would get null.
        String string = preferences.getString(DEVICE_UUID_KEY, null);
        deviceUuid = string;
        if (string == null) {
            String uuid = UUID.randomUUID().toString();
            deviceUuid = uuid;
            // The generated UUID is saved straight away, so later launches reuse it instead of
            // creating a new one.
            saveString(DEVICE_UUID_KEY, uuid);
        }
        // A missing cooldown entry starts at 20, while the three timeout counters start at 0.
        cooldownTimer = loadCounter(preferences, COOLDOWN_KEY, 20);
        installId = preferences.getString(INSTALL_ID_KEY, null);
        coinsEarned = preferences.getInt(COINS_EARNED_KEY, 0);
        gemsEarned = preferences.getInt(GEMS_EARNED_KEY, 0);
        maxRating = preferences.getInt(MAX_RATING_KEY, 151);
        maxTries = preferences.getInt(MAX_TRIES_KEY, 30);
        wins = preferences.getInt(WINS_KEY, 0);
        losses = preferences.getInt(LOSSES_KEY, 0);
        dailyTimeout = loadCounter(preferences, DAILY_TIMEOUT_KEY, 0);
        weeklyTimeout = loadCounter(preferences, WEEKLY_TIMEOUT_KEY, 0);
        monthlyTimeout = loadCounter(preferences, MONTHLY_TIMEOUT_KEY, 0);
        sessionCount = preferences.getInt(SESSION_COUNT_KEY, 0);
        tutorialDone = preferences.getBoolean(TUTORIAL_DONE_KEY, false);
        introSeen = preferences.getBoolean(INTRO_SEEN_KEY, false);
        rewardClaimed = preferences.getBoolean(REWARD_CLAIMED_KEY, false);
        premiumActive = preferences.getBoolean(PREMIUM_ACTIVE_KEY, false);
        soundEnabled = preferences.getBoolean(SOUND_ENABLED_KEY, true);
        ratingHistory = new ArrayList();
        // The presence of index 0 is taken to mean the history was saved. All nine entries are
        // then read, with 0 for any key that is missing.
        if (preferences.contains(ratingKey(0))) {
            for (int i = 0; i < 9; i++) {
                ratingHistory.add(preferences.getInt(ratingKey(i), 0));
            }
        }
        String defaultSquad = StringDecoder.decode(new byte[]{});
        teamRatings = loadTeamRatings(defaultSquad, preferences);
        launchCount = preferences.getInt(LAUNCH_COUNT_KEY, 0);
        lastSyncTime = preferences.getLong(LAST_SYNC_TIME_KEY, 0);
    }

    /**
     * Always returns exactly 11 entries, using 0 for keys that were never written.
     */
    private List<Integer> loadTeamRatings(String squad, SharedPreferences sharedPreferences) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 11; i++) {
            arrayList.add(sharedPreferences.getInt(teamRatingKey(squad, i), 0));
        }
        return arrayList;
    }

    /**
     * Reads 23 entries through the same teamRatingKey scheme, so indices 0 to 10 are the same keys
     * that loadTeamRatings reads.
     */
    private List<Integer> loadSquadRatings(String squad, SharedPreferences sharedPreferences) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 23; i++) {
            arrayList.add(sharedPreferences.getInt(teamRatingKey(squad, i), 0));
        }
        return arrayList;
    }

    /**
     * Each save helper opens its own editor and calls commit(), which writes synchronously on the
     * calling thread. The boolean result of commit() is ignored.
     */
    private void removeKey(String key) {
        SharedPreferences.Editor edit = prefs().edit();
        edit.remove(key);
        edit.commit();
    }

    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs().edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    private void saveInt(String key, int value) {
        SharedPreferences.Editor edit = prefs().edit();
        edit.putInt(key, value);
        edit.commit();
    }

    private void saveLong(String key, long value) {
        SharedPreferences.Editor edit = prefs().edit();
        edit.putLong(key, value);
        edit.commit();
    }

    private void saveString(String key, String value) {
        SharedPreferences.Editor edit = prefs().edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * The key is the prefix, a fixed middle part and the decimal index; for example, index 3 ends
     * in "3".
     */
    private String ratingKey(int index) {
        return RATING_KEY_PREFIX + StringDecoder.decode(new byte[]{}) + index;
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. The file is looked up by name on each call.
        return this.context.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * The squad sits between the prefix and the index, so each squad has its own set of indexed
     * keys.
     */
    private String teamRatingKey(String squad, int index) {
        return TEAM_RATING_PREFIX + squad + StringDecoder.decode(new byte[]{}) + index;
    }

    public boolean isFirstRun() {
        // Returns true until markFirstRunDone has stored false.
        return prefs().getBoolean(FIRST_RUN_KEY, true);
    }

    public boolean hasFlag(String name) {
        // Only the presence of the key matters; the stored value is never read.
        return prefs().contains(FLAG_PREFIX + name);
    }

    /**
     * The stored Base64 string is restored when the key exists. Otherwise the counter starts from
     * defaultValue.
     */
    public SecureCounter loadCounter(SharedPreferences sharedPreferences, String key, long defaultValue) {
        SecureCounter secureCounter = new SecureCounter(this.deviceUuid);
        if (sharedPreferences.contains(key)) {
            secureCounter.setEncryptedBase64(sharedPreferences.getString(key, StringDecoder.decode(new byte[]{})));
        } else {
            secureCounter.setEncryptedValue(defaultValue);
        }
        return secureCounter;
    }

    public void load() {
        loadSettings();
    }

    public void setCoinsEarned(int coins) {
        coinsEarned = coins;
        saveInt(COINS_EARNED_KEY, coins);
    }

    /**
     * The list needs at least nine entries; any beyond nine are ignored. All nine are written in
     * one commit, and the field gets its own copy of the list.
     */
    public void setRatingHistory(List<Integer> list) {
        SharedPreferences.Editor edit = prefs().edit();
        ratingHistory = new ArrayList(list);
        for (int i = 0; i < 9; i++) {
            edit.putInt(ratingKey(i), list.get(i));
        }
        edit.commit();
    }

    public void setMonthlyTimeout(long value) {
        // The counter's Base64 form is what gets saved, which is the form loadCounter reads back
        // through setEncryptedBase64.
        monthlyTimeout.setEncryptedValue(value);
        saveString(MONTHLY_TIMEOUT_KEY, monthlyTimeout.getEncryptedBase64());
    }

    public void setWeeklyTimeout(long value) {
        weeklyTimeout.setEncryptedValue(value);
        saveString(WEEKLY_TIMEOUT_KEY, weeklyTimeout.getEncryptedBase64());
    }

    public void setDailyTimeout(long value) {
        dailyTimeout.setEncryptedValue(value);
        saveString(DAILY_TIMEOUT_KEY, dailyTimeout.getEncryptedBase64());
    }

    public void setLastReset(long time) {
        saveLong(LAST_RESET_KEY, time);
    }

    public void markFirstRunDone() {
        saveBoolean(FIRST_RUN_KEY, false);
    }

    public void setGemsEarned(int gems) {
        gemsEarned = gems;
        saveInt(GEMS_EARNED_KEY, gems);
    }

    public void setPlayerName(String name) {
        playerName = name;
        saveString(PLAYER_NAME_KEY, name);
    }

    public void setWins(int count) {
        wins = count;
        saveInt(WINS_KEY, count);
    }

    public void setLosses(int count) {
        losses = count;
        saveInt(LOSSES_KEY, count);
    }

    public void setLastSyncTime(long time) {
        lastSyncTime = time;
        saveLong(LAST_SYNC_TIME_KEY, time);
    }

    public void setMaxTries(int tries) {
        maxTries = tries;
        saveInt(MAX_TRIES_KEY, tries);
    }

    /**
     * The list needs at least 11 entries. The in-memory copy is replaced only for the empty-string
     * squad, while every squad's 11 keys are written in one commit.
     */
    public void saveTeamRatings(String squad, List<Integer> list) {
        SharedPreferences.Editor edit = prefs().edit();
        if ("".equals(squad)) {
            teamRatings = new ArrayList(list);
        }
        for (int i = 0; i < 11; i++) {
            edit.putInt(teamRatingKey(squad, i), list.get(i));
        }
        edit.commit();
    }

    public void setFlag(String name) {
        // hasFlag checks only that the key exists, so the stored 1 is never read back.
        saveInt(FLAG_PREFIX + name, 1);
    }

    /**
     * For the empty-string squad the cached list is updated first, so index must be within that
     * list or List.set throws before anything is saved.
     */
    public void setTeamRating(String squad, int index, int rating) {
        if ("".equals(squad)) {
            teamRatings.set(index, rating);
        }
        saveInt(teamRatingKey(squad, index), rating);
    }

    public int getCoinsEarned() {
        return coinsEarned;
    }

    public int getBadgeId() {
        return prefs().getInt(BADGE_ID_KEY, 0);
    }

    public void setBadgeId(int id) {
        saveInt(BADGE_ID_KEY, id);
    }

    public int getCurrentKitId() {
        return prefs().getInt(KIT_ID_KEY, 0);
    }

    public void setCurrentKitId(int id) {
        saveInt(KIT_ID_KEY, id);
    }

    public void addCoins(int amount) {
        // Builds on the cached field. For example, with 100 stored, calling load and then
        // addCoins(50) saves 150. Without load the sum starts from 0 and replaces the stored
        // total.
        setCoinsEarned(coinsEarned + amount);
    }

    /**
     * Needs at least 23 entries. For the empty-string squad the cached list is replaced by a
     * 23-entry copy.
     */
    public void saveSquadRatings(String squad, List<Integer> list) {
        SharedPreferences.Editor edit = prefs().edit();
        if ("".equals(squad)) {
            teamRatings = new ArrayList(list);
        }
        for (int i = 0; i < 23; i++) {
            edit.putInt(teamRatingKey(squad, i), list.get(i));
        }
        edit.commit();
    }

    /**
     * Returns the field itself rather than a copy, so caller edits change the cache but not the
     * stored values.
     */
    public List<Integer> getRatingHistory() {
        return ratingHistory;
    }

    public void setMaxRating(int rating) {
        maxRating = rating;
        saveInt(MAX_RATING_KEY, rating);
    }

    public int getMonthlyTimeout() {
        // The (int) cast keeps the low 32 bits of the decrypted long, and any negative result
        // reads as 0; for example, -5 gives 0. The weekly and daily getters below work the same
        // way.
        int decryptValue = (int) monthlyTimeout.decryptValue();
        if (decryptValue < 0) {
            return 0;
        }
        return decryptValue;
    }

    public void setSession(SignInAccount signInAccount) {
        this.session = signInAccount;
    }

    public int getWeeklyTimeout() {
        int decryptValue = (int) weeklyTimeout.decryptValue();
        if (decryptValue < 0) {
            return 0;
        }
        return decryptValue;
    }

    public void setRewardClaimed() {
        rewardClaimed = true;
        saveBoolean(REWARD_CLAIMED_KEY, true);
    }

    public int getDailyTimeout() {
        int decryptValue = (int) dailyTimeout.decryptValue();
        if (decryptValue < 0) {
            return 0;
        }
        return decryptValue;
    }

    public void setAccountName(String prefix, String name) {
        // The key is the prefix, a fixed middle part and ACCOUNT_NAME_SUFFIX, the same composition
        // that getAccountName uses.
        saveString(prefix + StringDecoder.decode(new byte[]{}) + ACCOUNT_NAME_SUFFIX, name);
    }

    public long getLastReset() {
        return prefs().getLong(LAST_RESET_KEY, 0);
    }

    public void setTutorialDone() {
        tutorialDone = true;
        saveBoolean(TUTORIAL_DONE_KEY, true);
    }

    public String getSanitizedUserId() {
        // Returns null when there is no session or the session has no user id.
        SignInAccount signInAccount = this.session;
        String userId;
        if (signInAccount == null || (userId = signInAccount.getUserId()) == null) {
            return null;
        }
        // Three replace-all passes run in sequence, each on the previous result, so text produced
        // by one pass can be matched by a later one.
        return userId.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    public void clearFlag(String name) {
        removeKey(FLAG_PREFIX + name);
    }

    public int getCooldown() {
        int decryptValue = (int) cooldownTimer.decryptValue();
        // Values from 0 to 1000 are returned as they are, and anything outside that range reads as
        // 10. The stored default of 20 reads as 20.
        if (decryptValue < 0 || decryptValue > 1000) {
            return 10;
        }
        return decryptValue;
    }

    public void reduceCooldown(int amount) {
        // The base comes from getCooldown, so an out-of-range stored value counts as 10. For
        // example, 20 minus 25 saves -5, and the next getCooldown returns 10. A negative amount
        // raises the cooldown.
        int cooldown = getCooldown() - amount;
        cooldownTimer.setValue(cooldown);
        saveString(COOLDOWN_KEY, cooldownTimer.getEncryptedBase64());
    }

    public String getInstallId(Random random) {
        // The id is created on the first call with no stored value and saved right away; after
        // that the random argument is ignored. Calling this before load sees a null field and
        // generates a new id over the stored one.
        if (installId == null) {
            String generateCode = CodeUtil.generateCode(random);
            installId = generateCode;
            saveString(INSTALL_ID_KEY, generateCode);
        }
        return installId;
    }

    public boolean isTutorialDone() {
        return tutorialDone;
    }

    public int getGemsEarned() {
        return gemsEarned;
    }

    public boolean isRewardClaimed() {
        return rewardClaimed;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public int getMaxTries() {
        return maxTries;
    }

    public List<Integer> getTeamRatings(String squad) {
        // Only the empty-string squad comes from the cache. Any other squad is read fresh from
        // preferences, giving 11 entries on each call.
        if ("".equals(squad)) {
            return teamRatings;
        }
        return loadTeamRatings(squad, prefs());
    }

    public List<Integer> getSquadRatings(String squad) {
        // Not cached for any squad; every call reads 23 entries from preferences.
        return loadSquadRatings(squad, prefs());
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public int getMaxRating() {
        return maxRating;
    }

    /** The signed-in player's name (getPlayerName holds the chosen language's code). */
    public String getUserName() {
        SignInAccount signInAccount = this.session;
        return signInAccount == null ? null : signInAccount.getDisplayName();
    }

    public String getUserToken() {
        // Returns null when there is no session. Otherwise it returns the session's token as
        // given.
        SignInAccount signInAccount = this.session;
        if (signInAccount == null) {
            return null;
        }
        return signInAccount.getToken();
    }

    public String getAccountName(String prefix) {
        // Returns null when no name has been saved for this prefix.
        return prefs().getString(prefix + StringDecoder.decode(new byte[]{}) + ACCOUNT_NAME_SUFFIX, null);
    }

    public void incrementLaunchCount() {
        // Increments the cached count before saving it, so load must run first or the count
        // restarts from 0.
        launchCount++;
        saveInt(LAUNCH_COUNT_KEY, launchCount);
    }

    /** The link a notification left to open at the next start, or null. */
    public String getNotificationUrl() {
        // Read from preferences on every call. No method in this class writes that key.
        return prefs().getString("notification_url", null);
    }
}
