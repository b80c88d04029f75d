/*
 * Keeps two integer lists and several boolean flags in one private SharedPreferences file, and
 * writes each change synchronously with commit(). A list is stored as a count key plus one int key
 * per element, named by a prefix and the element's index. readIntList and writeIntList follow that
 * layout, and save, getFirstList and getSecondList reuse it for both lists. The flags only signal
 * by being present: their readers call contains, so the stored true value is never read, and
 * removing the key is how a flag gets reset.
 */
package com.solvenix.dogefut23.championsleague;

import android.content.Context;
import android.content.SharedPreferences;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WcPreferences implements ResultStore {
    private static final String CLAIMED_KEY = StringDecoder.decode(new byte[]{});
    private static final String FIRST_ITEMS_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String FIRST_LIST_KEY = StringDecoder.decode(new byte[]{});
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{});
    private static final String REWARD_GRANTED_KEY = StringDecoder.decode(new byte[]{});
    private static final String SECOND_ITEMS_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String SECOND_LIST_KEY = StringDecoder.decode(new byte[]{});
    private Context context;

    public WcPreferences(Context context) {
        this.context = context;
    }

    /**
     * Returns null rather than an empty list when the count key was never written, so callers can
     * tell "never saved" apart from "saved empty". An element key that is missing reads as 0.
     */
    private List<Integer> readIntList(String keyCount, String itemPrefix) {
        SharedPreferences prefs = getPrefs();
        if (!prefs.contains(keyCount)) {
            return null;
        }
        List<Integer> result = new ArrayList<>();
        int count = prefs.getInt(keyCount, 0);
        for (int i = 0; i < count; i++) {
            result.add(Integer.valueOf(prefs.getInt(itemPrefix + i, 0)));
        }
        return result;
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * Writes the count first, then the items at prefix+0 through prefix+(size-1). Element keys
     * past the new size are not removed, but they are never read because readIntList stops at the
     * count. For example, saving [4, 9] after [1, 2, 3] leaves index 2 holding 3, yet the list
     * reads back as [4, 9].
     */
    private void writeIntList(List<Integer> list, SharedPreferences.Editor editor, String keyCount, String itemPrefix) {
        editor.putInt(keyCount, list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putInt(itemPrefix + i, list.get(i).intValue());
        }
    }

    @Override
    public void clear() {
        // Removes only the claimed flag; both lists and the reward-granted flag stay stored.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(CLAIMED_KEY);
        editor.commit();
    }

    @Override
    public void save(List<Integer> firstIds, List<Integer> secondIds, boolean resetFlags) {
        // Both lists and the optional flag removals go into one editor, so a single commit applies
        // them together. A resetFlags of false keeps any earlier claimed and reward-granted state.
        SharedPreferences.Editor editor = getPrefs().edit();
        writeIntList(firstIds, editor, FIRST_LIST_KEY, FIRST_ITEMS_PREFIX);
        writeIntList(secondIds, editor, SECOND_LIST_KEY, SECOND_ITEMS_PREFIX);
        if (resetFlags) {
            editor.remove(CLAIMED_KEY);
            editor.remove(REWARD_GRANTED_KEY);
        }
        editor.commit();
    }

    public List<Integer> getFirstList() {
        return readIntList(FIRST_LIST_KEY, FIRST_ITEMS_PREFIX);
    }

    public List<Integer> getSecondList() {
        return readIntList(SECOND_LIST_KEY, SECOND_ITEMS_PREFIX);
    }

    public boolean hasFirstList() {
        return getPrefs().contains(FIRST_LIST_KEY);
    }

    /**
     * Like the other flag checks, this tests only whether the key exists, not its stored boolean.
     */
    public boolean hasClaimedFlag() {
        return getPrefs().contains(CLAIMED_KEY);
    }

    public boolean isRewardGranted() {
        return getPrefs().contains(REWARD_GRANTED_KEY);
    }

    public void markClaimed() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(CLAIMED_KEY, true);
        editor.commit();
    }

    /**
     * Once this is set, WorldCupMenuFragment shows the "finished" label and answers later taps
     * with a toast instead of a second grant.
     */
    public void markRewardGranted() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(REWARD_GRANTED_KEY, true);
        editor.commit();
    }

    private static final String INFO_SHOWN_KEY = StringDecoder.decode(new byte[]{});

    public void markInfoShown() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(INFO_SHOWN_KEY, true);
        editor.commit();
    }
}
