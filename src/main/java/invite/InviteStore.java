/*
 * Keeps the recent-invite list as one JSON array under a single preferences key. load parses it
 * into a fresh list. save reads that list, changes it and writes the whole array back, so each
 * call sees what the previous save stored.
 */
package invite;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.util.JsonMapper;

/**
 * The players that were invited lately, newest first, kept in the preferences so the invite
 * screens can offer them again.
 */
public class InviteStore {
    private static final String PREFS = "recent_invites";
    private static final String KEY = "players";
    private static final int MAX_PLAYERS = 20;

    private final SharedPreferences prefs;

    public InviteStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new mutable list on every call, and an empty one when nothing is stored yet or the
     * parse yields null.
     */
    public List<InvitePlayer> load() {
        String json = prefs.getString(KEY, null);
        InvitePlayer[] players = json == null ? null : new JsonMapper().fromJson(json, InvitePlayer[].class);
        return players == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(players));
    }

    /** Puts the player first, dropping an older entry with the same id and the oldest beyond the limit. */
    public void save(InvitePlayer player) {
        List<InvitePlayer> players = load();
        for (Iterator<InvitePlayer> it = players.iterator(); it.hasNext(); ) {
            InvitePlayer old = it.next();
            // An entry with a null playerId never matches, so entries without an id are never
            // deduplicated.
            if (old.playerId != null && old.playerId.equals(player.playerId)) {
                it.remove();
            }
        }
        // The incoming object is stamped with the save time and changed in place.
        player.timestamp = System.currentTimeMillis();
        players.add(0, player);
        // The list is trimmed from the tail, where the oldest entries are: at 21 entries the last
        // one is dropped, leaving 20.
        while (players.size() > MAX_PLAYERS) {
            players.remove(players.size() - 1);
        }
        prefs.edit().putString(KEY, new JsonMapper().toJson(players)).apply();
    }
}
