/*
 * Reads and writes per-player stat rows in a local SQLite table. loadByIds fetches the rows for a
 * list of ids into a map keyed by player id. saveAll first loads the stored rows for the incoming
 * ids, then in one transaction either adds each incoming record onto its stored totals or inserts
 * a new row. Each method opens its own database handle from the shared helper and closes it before
 * returning.
 */
package app.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerStatsDao {
    private StatsDbHelper helper;

    public PlayerStatsDao(Context context) {
        this.helper = new StatsDbHelper(context);
    }

    /**
     * Each id becomes one bound entry in selectionArgs, paired with one fragment in sb. Ids with
     * no row are simply absent from the returned map.
     */
    public Map<Integer, PlayerStats> loadByIds(List<Integer> playerIds) {
        SQLiteDatabase database = helper.getReadableDatabase();

        String[] projection = {
                StatsDbHelper.StatsColumns.playerIdColumn,
                StatsDbHelper.StatsColumns.yellowCardsColumn,
                StatsDbHelper.StatsColumns.appearancesColumn,
                StatsDbHelper.StatsColumns.redCardsColumn,
                StatsDbHelper.StatsColumns.goalsColumn,
                StatsDbHelper.StatsColumns.assistsColumn,
                StatsDbHelper.StatsColumns.scoreColumn,
        };

        int index = 0;
        StringBuilder sb = new StringBuilder();
        String[] selectionArgs = new String[playerIds.size()];
        for (Integer id : playerIds) {
            // The separator goes only between fragments, so n ids give n fragments and n-1
            // separators.
            if(sb.length() != 0) {
                sb.append(text2.StringDecoder.decode(new byte[]{}));
            }
            sb.append(text2.StringDecoder.decode(new byte[]{}));
            selectionArgs[index++] = String.valueOf(id);
        }

        // An empty id list leaves sb empty and passes a zero-length argument array.
        String selection = StatsDbHelper.StatsColumns.playerIdColumn + text2.StringDecoder.decode(new byte[]{})+ sb + text2.StringDecoder.decode(new byte[]{});

        Cursor cursor = database.query(StatsDbHelper.StatsColumns.tableName,
                projection, selection, selectionArgs, null, null, null);
        Map<Integer, PlayerStats> statsMap = new HashMap<>();
        // moveToFirst returns false for an empty result, so the map stays empty.
        if(cursor.moveToFirst()){
            while (!cursor.isAfterLast()){
                // Every column read here is listed in the projection above, so getColumnIndex
                // finds each one.
                int playerId = cursor.getInt(cursor.getColumnIndex(StatsDbHelper.StatsColumns.playerIdColumn));
                int yellowCards = cursor.getInt(cursor.getColumnIndex(StatsDbHelper.StatsColumns.yellowCardsColumn));
                int redCards = cursor.getInt(cursor.getColumnIndex(StatsDbHelper.StatsColumns.redCardsColumn));
                int goals = cursor.getInt(cursor.getColumnIndex(StatsDbHelper.StatsColumns.goalsColumn));
                int appearances = cursor.getInt(cursor.getColumnIndex(StatsDbHelper.StatsColumns.appearancesColumn));
                int assists = cursor.getInt(cursor.getColumnIndex(StatsDbHelper.StatsColumns.assistsColumn));
                int score = cursor.getInt(cursor.getColumnIndex(StatsDbHelper.StatsColumns.scoreColumn));
                PlayerStats stats = new PlayerStats();
                stats.playerId = playerId;
                stats.yellowCards = yellowCards;
                stats.redCards = redCards;
                stats.assists = assists;
                stats.goals = goals;
                stats.appearances = appearances;
                stats.score = score;
                // If a player id appears in more than one row, the later row replaces the earlier
                // one in the map.
                statsMap.put(playerId, stats);
                cursor.moveToNext();
            }
        }
        cursor.close();
        database.close();
        return statsMap;
    }

    /**
     * Each record holds one match's figures. Its counts are added to the stored totals, and
     * appearances rises by exactly one whatever the record's own appearances field holds.
     */
    public void saveAll(List<PlayerStats> list) {
        List<Integer> ids = new ArrayList<>();

        for (PlayerStats stats : list) {
            ids.add(stats.playerId);
        }

        // Stored rows are read up front so each record below can be routed to update or insert.
        Map<Integer, PlayerStats> existing = loadByIds(ids);

        SQLiteDatabase database = helper.getWritableDatabase();
        try {
            // endTransaction in the finally block rolls back every update and insert unless
            // setTransactionSuccessful was reached.
            database.beginTransaction();
            for (PlayerStats stats : list) {
                ContentValues values = new ContentValues();
                if (existing.containsKey(stats.playerId)) {
                    PlayerStats old = existing.get(stats.playerId);
                    // Example: stored goals 3 and appearances 4, plus incoming goals 2, store
                    // goals 5 and appearances 5.
                    values.put(StatsDbHelper.StatsColumns.appearancesColumn, old.appearances + 1);
                    // Duplicate ids in list are each combined with the same pre-loaded row, so the
                    // later update's values replace the earlier one's. For an id not yet stored,
                    // each copy goes to insertOrThrow.
                    values.put(StatsDbHelper.StatsColumns.redCardsColumn, stats.redCards + old.redCards);
                    values.put(StatsDbHelper.StatsColumns.yellowCardsColumn, stats.yellowCards + old.yellowCards);
                    values.put(StatsDbHelper.StatsColumns.goalsColumn, stats.goals + old.goals);
                    values.put(StatsDbHelper.StatsColumns.assistsColumn, stats.assists + old.assists);
                    values.put(StatsDbHelper.StatsColumns.scoreColumn, stats.score + old.score);

                    String selection = StatsDbHelper.StatsColumns.playerIdColumn + text2.StringDecoder.decode(new byte[]{});
                    String[] whereClause = {String.valueOf(stats.playerId)};

                    database.update(
                            StatsDbHelper.StatsColumns.tableName,
                            values,
                            selection,
                            whereClause);
                } else {
                    values.put(StatsDbHelper.StatsColumns.playerIdColumn, stats.playerId);
                    // A player seen for the first time starts at one appearance, with the incoming
                    // counts as its totals.
                    values.put(StatsDbHelper.StatsColumns.appearancesColumn, 1);
                    values.put(StatsDbHelper.StatsColumns.redCardsColumn, stats.redCards);
                    values.put(StatsDbHelper.StatsColumns.yellowCardsColumn, stats.yellowCards);
                    values.put(StatsDbHelper.StatsColumns.goalsColumn, stats.goals);
                    values.put(StatsDbHelper.StatsColumns.assistsColumn, stats.assists);
                    values.put(StatsDbHelper.StatsColumns.scoreColumn, stats.score);

                    // insertOrThrow raises SQLException when the insert fails. That exits the
                    // loop, and the finally block rolls back the whole batch.
                    database.insertOrThrow(StatsDbHelper.StatsColumns.tableName, null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }
}
