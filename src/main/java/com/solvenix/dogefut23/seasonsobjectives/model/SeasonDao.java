/*
 * Stores everything in the private "seasons" preferences file: one int for the active season, and
 * one long for each season under points_ followed by its id.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's seasons: which season is active (the first, 1, until one is chosen) and the
 * XP points collected in each season.
 */
public class SeasonDao {

    private static final String PREFS = "seasons";
    private static final String CURRENT = "current";
    private static final String POINTS = "points_";

    private final SharedPreferences prefs;

    public SeasonDao(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getCurrentSeason() {
        return prefs.getInt(CURRENT, 1);
    }

    /** Makes the given season the active one. */
    public void removeSeason(int seasonId) {
        prefs.edit().putInt(CURRENT, seasonId).apply();
    }

    public void addPoints(int seasonId, int points) {
        // Read-modify-write: with 40 points stored under points_3, addPoints(3, 10) stores 50.
        // apply writes to disk later but updates the in-memory value at once, so back-to-back
        // calls still add up.
        prefs.edit().putLong(POINTS + seasonId, getTimestamp(seasonId) + points).apply();
    }

    /** The XP points collected in the season. */
    public long getTimestamp(int seasonId) {
        // Gives 0 for a season with no points yet.
        return prefs.getLong(POINTS + seasonId, 0);
    }
}
