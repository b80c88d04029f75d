/*
 * Keeps a set of type strings under one preferences key and adds to it one at a time.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The card types whose collection reward was already granted, kept in the preferences. */
public class GrantedRewards {
    private static final String PREFS = "granted_rewards";
    private static final String KEY = "types";

    private final SharedPreferences prefs;

    public GrantedRewards(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Set<String> getGrantedTypes() {
        // Returns a copy, so callers can change it without touching the set the preferences handed
        // out.
        return new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
    }

    public void addGrantedType(String type) {
        Set<String> types = getGrantedTypes();
        types.add(type);
        // A new set is written each time, and adding a type already there leaves the stored set
        // unchanged.
        prefs.edit().putStringSet(KEY, types).apply();
    }
}
