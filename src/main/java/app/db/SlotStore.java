/*
 * Stores and lists (playerId, amount) entries grouped by lineup id in the SlotDbHelper table.
 * LineupSaver puts each match's home and away goals into these two fields under DEFAULT_LINEUP_ID,
 * so listAll returns those scores and clear removes them. On a normal return, each call has opened
 * and closed its own handle through the helper.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class SlotStore {

    /** Lineup id used by {@link #listAll()} and {@link #clear()}. */
    public static int DEFAULT_LINEUP_ID = -1;

    private SlotDbHelper dbHelper;

    public SlotStore(Context context) {
        dbHelper = new SlotDbHelper(context);
    }

    /**
     * No lookup is done first, unlike PlayerStatsStore.saveLineup, so repeated calls with equal
     * values each try to add a row. insertOrThrow throws SQLException when the row cannot be
     * written.
     */
    public void insert(int lineupId, int playerId, int amount) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SlotColumns.COLUMN_LINEUP_ID, lineupId);
        values.put(SlotColumns.COLUMN_PLAYER_ID, playerId);
        values.put(SlotColumns.COLUMN_AMOUNT, amount);

        database.insertOrThrow(SlotColumns.TABLE_NAME, null, values);
        database.close();
    }

    public void clear() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String where = SlotColumns.COLUMN_LINEUP_ID + StringDecoder.decode(new byte[]{});
        // DEFAULT_LINEUP_ID is read at call time; only rows with that lineup id are deleted, and
        // entries under other ids stay.
        String[] whereArgs = {String.valueOf(DEFAULT_LINEUP_ID)};
        database.delete(SlotColumns.TABLE_NAME, where, whereArgs);
        database.close();
    }

    /** All entries stored under {@link #DEFAULT_LINEUP_ID}. */
    public List<SlotEntry> listAll() {
        return listForLineup(DEFAULT_LINEUP_ID);
    }

    /**
     * Returns the entries of one lineup, ordered by the id column through sortOrder. Only playerId
     * and amount are copied into each SlotEntry.
     */
    public List<SlotEntry> listForLineup(int lineupId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        String[] projection = {
                SlotColumns.COLUMN_ID,
                SlotColumns.COLUMN_PLAYER_ID,
                SlotColumns.COLUMN_AMOUNT};

        String selection = SlotColumns.COLUMN_LINEUP_ID + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(lineupId)};
        String sortOrder =
                SlotColumns.COLUMN_ID + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});

        Cursor cursor = database.query(
                SlotColumns.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder
        );

        List<SlotEntry> list = new ArrayList<>();
        // An empty result makes moveToFirst return false, so an empty list is returned rather than
        // null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                int playerId = cursor.getInt(cursor.getColumnIndex(SlotColumns.COLUMN_PLAYER_ID));
                int amount = cursor.getInt(cursor.getColumnIndex(SlotColumns.COLUMN_AMOUNT));

                SlotEntry slotEntry = new SlotEntry();
                slotEntry.playerId = playerId;
                slotEntry.amount = amount;

                list.add(slotEntry);
                cursor.moveToNext();
            }
        }
        cursor.close();
        database.close();
        return list;
    }
}
