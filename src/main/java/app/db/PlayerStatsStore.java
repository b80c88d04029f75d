/*
 * Reads and writes the per-player table one lineup id at a time. saveLineup calls loadLineup for
 * the current rows, then updates or inserts inside a single transaction. loadLineup reads the
 * starter, subbed and goals columns into PlayerStat.yellowCards, redCards and injuryGames.
 * HealthyRequirement and NoSuspensionRequirement get card and injury state from these fields. On a
 * normal return, each method has opened and closed its own database handle through the helper.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

/**
 * Persistence for the per-player rows of {@link PlayerStatsDbHelper}. Rows are looked up by the
 * (lineup id, player id) pair: a row is inserted the first time a player is saved for a lineup and
 * updated in place from then on.
 */
public class PlayerStatsStore {

    /**
     * One helper per store; every method obtains and closes its database through it.
     */
    private PlayerStatsDbHelper dbHelper;

    public PlayerStatsStore(Context context) {
        dbHelper = new PlayerStatsDbHelper(context);
    }

    /**
     * Sets the subbed, starter and goals columns of every row of the given lineup to zero.
     */
    public void clearLineup(int lineupId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        // These three columns are the ones loadLineup returns as redCards, yellowCards and
        // injuryGames, so afterwards every player of the lineup reads as having no cards and no
        // injury.
        ContentValues values = new ContentValues();
        values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_SUBBED, 0);
        values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_STARTER, 0);
        values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_GOALS, 0);

        // The selection is paired with a single argument, the lineup id, so only rows of that
        // lineup are changed.
        String where = PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_LINEUP_ID + StringDecoder.decode(new byte[]{});
        String[] whereArgs = {String.valueOf(lineupId)};

        database.update(PlayerStatsDbHelper.PlayerStatsColumns.TABLE_NAME, values, where, whereArgs);
        database.close();
    }

    /**
     * Writes one row per nonzero id in playerRatings; goals, starterRatings and subbedRatings are
     * looked up by the same id. LineupSaver passes injury durations, odd yellow card ids and red
     * card ids in these slots, and loadLineup reads them back as injuryGames, yellowCards and
     * redCards.
     */
    public void saveLineup(int lineupId, List<Integer> playerRatings, Map<Integer, Integer> goals, List<Integer> starterRatings, List<Integer> subbedRatings) {
        // Loaded before the writable handle is taken, because the helper hands out one cached
        // database and loadLineup closes it. If two stored rows share a player id, the later one
        // replaces the earlier in the map.
        List<PlayerStat> currentStats = loadLineup(lineupId);
        Map<Integer, PlayerStat> statsByPlayer = new HashMap<>();
        for (PlayerStat playerStat : currentStats) {
            statsByPlayer.put(playerStat.playerId, playerStat);
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try {
            // An exception from update or insertOrThrow skips setTransactionSuccessful, and
            // endTransaction in the finally block then rolls back every row written in this call.
            database.beginTransaction();
            for (int playerRating : playerRatings) {
                // Id 0 is never written, so it never appears in later loadLineup results.
                if (playerRating == 0) {
                    //empty player
                    continue;
                }
                // The new values come from the PlayerStat loaded before the transaction. A player
                // listed twice in playerRatings is therefore updated twice from the same starting
                // values.
                if (statsByPlayer.containsKey(playerRating)) {
                    PlayerStat playerStat = statsByPlayer.get(playerRating);
                    ContentValues values = new ContentValues();
                    // Set, not accumulated: this column (read back as redCards) is 1 only while
                    // the player is in subbedRatings and goes back to 0 on the next save without
                    // them.
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_SUBBED, subbedRatings.contains(playerRating) ? 1 : 0);
                    // a listed player gets one more yellow card; otherwise the count is kept modulo 2
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_STARTER, starterRatings.contains(playerRating) ? playerStat.yellowCards + 1 : playerStat.yellowCards % 2);
                    // A player in the map gets the mapped value; otherwise the stored injuryGames
                    // drops by one, e.g. 3 becomes 2 and 0 becomes -1. HealthyRequirement counts
                    // only values above zero as injured.
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_GOALS, goals.containsKey(playerRating)  ? goals.get(playerRating) : playerStat.injuryGames - 1);

                    // Matches on both ids; whereArgs supplies lineup id first, then player id.
                    String where = PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_LINEUP_ID + StringDecoder.decode(new byte[]{}) +
                            PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_PLAYER_ID + StringDecoder.decode(new byte[]{});
                    String[] whereArgs = {String.valueOf(lineupId), String.valueOf(playerRating)};

                    database.update(PlayerStatsDbHelper.PlayerStatsColumns.TABLE_NAME, values, where, whereArgs);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_LINEUP_ID, lineupId);
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_PLAYER_ID, playerRating);
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_SUBBED, subbedRatings.contains(playerRating) ? 1 : 0);
                    // A new row starts at 1 when listed, not at yellowCards + 1 as in the update
                    // branch.
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_STARTER, starterRatings.contains(playerRating) ? 1 : 0);
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_GOALS, goals.containsKey(playerRating) ? goals.get(playerRating) : 0);
                    // The minutes, yellow card, injured and red card columns start at 0;
                    // loadLineup does not read them.
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_MINUTES, 0);
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_YELLOW_CARDS, 0);
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_INJURED, 0);
                    values.put(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_RED_CARDS, 0);

                    // insertOrThrow throws SQLException on failure, which abandons the whole
                    // transaction.
                    database.insertOrThrow(PlayerStatsDbHelper.PlayerStatsColumns.TABLE_NAME, null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            // Runs on both paths; without setTransactionSuccessful the transaction is rolled back
            // before the handle is closed.
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Returns one PlayerStat per row of the lineup, in whatever order the query yields, since no
     * sort order is given. An unknown lineup id gives an empty list, not null.
     */
    public List<PlayerStat> loadLineup(int lineupId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        String[] projection = {
                PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_PLAYER_ID,
                PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_STARTER,
                PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_SUBBED,
                PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_GOALS};

        String selection = PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_LINEUP_ID + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(lineupId)};

        Cursor cursor = database.query(
                PlayerStatsDbHelper.PlayerStatsColumns.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        List<PlayerStat> list = new ArrayList<>();
        // moveToFirst returns false for an empty result, so the loop is skipped and the empty list
        // is returned.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                int playerId = cursor.getInt(cursor.getColumnIndex(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_PLAYER_ID));
                int starter = cursor.getInt(cursor.getColumnIndex(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_STARTER));
                int subbed = cursor.getInt(cursor.getColumnIndex(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_SUBBED));
                int goals = cursor.getInt(cursor.getColumnIndex(PlayerStatsDbHelper.PlayerStatsColumns.COLUMN_GOALS));

                PlayerStat playerStat = new PlayerStat();
                playerStat.playerId = playerId;
                // Starter, subbed and goals are read into yellowCards, redCards and injuryGames,
                // the same roles saveLineup writes them in.
                playerStat.yellowCards = starter;
                playerStat.redCards = subbed;
                playerStat.injuryGames = goals;

                list.add(playerStat);
                cursor.moveToNext();
            }
        }
        cursor.close();
        database.close();
        return list;
    }
}
