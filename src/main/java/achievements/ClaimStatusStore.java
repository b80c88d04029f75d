/*
 * Records claim status for each achievement key as an integer: 1 means done, 0 means pending, and
 * a missing row reads as -1. Writes go through upsertValue, which looks the key up first and then
 * inserts or updates, so through this class a key ends up with one row. The adapter uses
 * isReadyToClaim and isDone to pick each row's state. AchievementsTab uses getAllValues to sort
 * and countEntries for the title. The fragment calls markDone when a reward is claimed.
 */
package achievements;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;
import java.util.Map;

import text2.StringDecoder;

public class ClaimStatusStore {

    private ClaimStatusDbHelper database;

    public ClaimStatusStore(Context context) {
        database = new ClaimStatusDbHelper(context);
    }

    /**
     * -1 stands for a missing row, and the writers in this class store only 0 or 1. The cursor and
     * database are closed in finally.
     */
    private int queryValue(String key) {
        SQLiteDatabase db = database.getReadableDatabase();

        String[] projection = {
                ClaimStatusDbHelper.ClaimStatusColumns.VALUE_COLUMN
        };

        String selection = ClaimStatusDbHelper.ClaimStatusColumns.KEY_COLUMN + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {key};

        Cursor cursor = db.query(
                ClaimStatusDbHelper.ClaimStatusColumns.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        try {
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                int valueColumnIndex = cursor.getColumnIndex(ClaimStatusDbHelper.ClaimStatusColumns.VALUE_COLUMN);
                int value = cursor.getInt(valueColumnIndex);
                return value;
            } else {
                return -1;
            }
        } finally {
            cursor.close();
            db.close();
        }
    }

    /**
     * markDone on a key with no row inserts that key with 1. A later markPending then updates the
     * same row to 0.
     */
    private void upsertValue(String key, int value) {
        if (queryValue(key) == -1) {
            SQLiteDatabase db = database.getWritableDatabase();

            try {
                ContentValues values = new ContentValues();
                values.put(ClaimStatusDbHelper.ClaimStatusColumns.KEY_COLUMN, key);
                values.put(ClaimStatusDbHelper.ClaimStatusColumns.VALUE_COLUMN, value);
                db.insertOrThrow(
                        ClaimStatusDbHelper.ClaimStatusColumns.TABLE_NAME,
                        null,
                        values
                );
            } finally {
                db.close();
            }
        } else {
            SQLiteDatabase db = database.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put(ClaimStatusDbHelper.ClaimStatusColumns.VALUE_COLUMN, value);

            String selection = ClaimStatusDbHelper.ClaimStatusColumns.KEY_COLUMN + StringDecoder.decode(new byte[]{});
            String[] selectionArgs = {key};

            db.update(
                    ClaimStatusDbHelper.ClaimStatusColumns.TABLE_NAME,
                    values,
                    selection,
                    selectionArgs
            );
        }
    }

    /**
     * Returns every stored key with its value, pending ones included. An empty table gives an
     * empty map.
     */
    public Map<String, Integer> getAllValues() {
        SQLiteDatabase db = database.getReadableDatabase();

        String[] projection = {
                ClaimStatusDbHelper.ClaimStatusColumns.KEY_COLUMN,
                ClaimStatusDbHelper.ClaimStatusColumns.VALUE_COLUMN
        };

        Cursor cursor = db.query(
                ClaimStatusDbHelper.ClaimStatusColumns.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                null
        );

        Map<String, Integer> result = new HashMap<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String key = cursor.getString(cursor.getColumnIndex(ClaimStatusDbHelper.ClaimStatusColumns.KEY_COLUMN));
                int value = cursor.getInt(cursor.getColumnIndex(ClaimStatusDbHelper.ClaimStatusColumns.VALUE_COLUMN));
                result.put(key, value);
                cursor.moveToNext();
            }
        }

        cursor.close();
        db.close();

        return result;
    }

    /**
     * Only a stored 1 counts as done, so pending (0) and missing (-1) both return false.
     */
    public boolean isDone(String key) {
        return queryValue(key) == 1;
    }

    /**
     * Compiles a statement from the table name, the value column and the number 1.
     * simpleQueryForLong then returns the first column of the first row, and it throws
     * SQLiteDoneException when no row comes back.
     */
    public long countEntries() {
        SQLiteDatabase db = database.getReadableDatabase();

        SQLiteStatement sqLiteStatement = db.compileStatement(StringDecoder.decode(new byte[]{}) + ClaimStatusDbHelper.ClaimStatusColumns.TABLE_NAME + StringDecoder.decode(new byte[]{}) + ClaimStatusDbHelper.ClaimStatusColumns.VALUE_COLUMN + StringDecoder.decode(new byte[]{}) + 1);
        long count = sqLiteStatement.simpleQueryForLong();
        db.close();
        return count;
    }

    /**
     * True only for a stored 0, so a missing key returns false.
     */
    public boolean isPending(String key) {
        return queryValue(key) == 0;
    }

    /**
     * Ready when progress has reached the goal or the key is pending. Progress 10 of 10 is ready
     * with no stored row, and 4 of 10 is ready when stored as 0. A claimed item with full progress
     * also passes, so the adapter checks isDone first.
     */
    public boolean isReadyToClaim(AchievementItem item) {
        return item.goal <= item.progress || isPending(item.info.key);
    }

    public void markDone(String name) {
        upsertValue(name, 1);
    }

    public void markPending(String name) {
        upsertValue(name, 0);
    }
}
