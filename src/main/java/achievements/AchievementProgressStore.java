/*
 * Keeps a persisted integer counter for each AchievementType, stored under the enum constant's
 * name. Reads treat a missing row as 0. increaseProgress and setProgress first query the row and
 * then either insert or update it, so through this class each key gets at most one row. Every
 * helper opens the database itself and closes it when done, so calls share no open connection.
 */
package achievements;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvenix.dogefut23.achievements.AchievementType;

import text2.StringDecoder;

public class AchievementProgressStore {

    private AchievementProgressDbHelper database;

    public AchievementProgressStore(Context context) {
        database = new AchievementProgressDbHelper(context);
    }

    /**
     * Maps a missing row to 0, so callers cannot tell a counter never written from one stored as
     * 0.
     */
    private int readProgress(String key) {
        Integer progress = queryProgress(key);
        if (progress == null) {
            return 0;
        } else {
            return progress;
        }
    }

    /**
     * Returns null when no row matches, and reads only the first matching row. The cursor and
     * database are closed in finally even if reading fails.
     */
    private Integer queryProgress(String key) {
        SQLiteDatabase db = database.getReadableDatabase();

        String[] projection = {
                AchievementProgressDbHelper.ProgressColumns.VALUE_COLUMN
        };

        String selection = AchievementProgressDbHelper.ProgressColumns.KEY_COLUMN + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {key};

        Cursor cursor = db.query(
                AchievementProgressDbHelper.ProgressColumns.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        try {
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                int valueColumnIndex = cursor.getColumnIndex(AchievementProgressDbHelper.ProgressColumns.VALUE_COLUMN);
                int value = cursor.getInt(valueColumnIndex);
                return value;
            } else {
                return null;
            }
        } finally {
            cursor.close();
            db.close();
        }
    }

    /**
     * Adds to the stored value, so 4 stored plus 3 gives 7. With no row yet, a row with 3 is
     * inserted.
     */
    private void addProgressByKey(String key, int value) {
        Integer currentValue = queryProgress(key);
        if (currentValue == null) {
            insertProgress(key, value);
        } else {
            updateProgress(key, currentValue + value);
        }
    }

    /**
     * insertOrThrow raises SQLException on failure instead of returning -1, and the finally block
     * still closes the database.
     */
    private void insertProgress(String key, int value) {
        SQLiteDatabase db = database.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(AchievementProgressDbHelper.ProgressColumns.VALUE_COLUMN, value);
            values.put(AchievementProgressDbHelper.ProgressColumns.KEY_COLUMN, key);
            db.insertOrThrow(
                    AchievementProgressDbHelper.ProgressColumns.TABLE_NAME,
                    null,
                    values
            );
        } finally {
            db.close();
        }

    }

    /**
     * Sets the value on the rows that match the key. The key goes in as a selection argument and
     * is not joined into the SQL text.
     */
    private void updateProgress(String key, int value) {
        SQLiteDatabase db = database.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(AchievementProgressDbHelper.ProgressColumns.VALUE_COLUMN, value);

        String selection = AchievementProgressDbHelper.ProgressColumns.KEY_COLUMN + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {key};

        db.update(
                AchievementProgressDbHelper.ProgressColumns.TABLE_NAME,
                values,
                selection,
                selectionArgs
        );
        db.close();
    }

    /**
     * Keys are enum names, so renaming a constant leaves its stored progress under the old name,
     * and the new name reads as 0.
     */
    public int getProgress(AchievementType type) {
        return readProgress(type.name());
    }

    public void increaseProgress(AchievementType type, int count) {
        String name = type.name();
        addProgressByKey(name, count);
    }

    /**
     * Overwrites instead of adding, so a stored 7 with i = 2 leaves 2.
     */
    public void setProgress(AchievementType type, int i) {
        String key = type.name();
        Integer x = queryProgress(key);
        if (x == null) {
            insertProgress(key, i);
        } else {
            updateProgress(key, i);
        }
    }
}
