/*
 * Reads and writes objective completion flags in the table that ObjectiveDbHelper creates. Each
 * method opens the helper's database, runs one query or insert, and closes the cursor and the
 * database before returning, so no connection stays open between calls. markCompleted relies on
 * isCompleted so that it does not insert again for a key that is already flagged.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvenix.dogefut23.seasonsobjectives.model.ObjectiveDbHelper.ObjectiveEntry;

import java.util.HashSet;
import java.util.Set;

import text2.StringDecoder;

public class ObjectiveStore {

    private ObjectiveDbHelper dbHelper;

    public ObjectiveStore(Context context) {
        this.dbHelper = new ObjectiveDbHelper(context);
    }

    public Set<String> getCompletedKeys() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        String[] columns = new String[] {ObjectiveEntry.KEY_COLUMN, ObjectiveEntry.FLAG_COLUMN};
        Cursor cursor = sqLiteDatabase.query(ObjectiveEntry.TABLE_NAME, columns, null, null, null, null, null);

        Set<String> completedKeys = new HashSet<>();

        // A row counts as completed only when its flag is non-zero, so keys stored with flag 0 are
        // left out. An empty table gives an empty set.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String key = cursor.getString(cursor.getColumnIndex(ObjectiveEntry.KEY_COLUMN));
                int flag = cursor.getInt(cursor.getColumnIndex(ObjectiveEntry.FLAG_COLUMN));
                if (flag != 0) {
                    completedKeys.add(key);
                }
                cursor.moveToNext();
            }
        }

        cursor.close();
        sqLiteDatabase.close();

        return completedKeys;
    }

    public boolean isCompleted(String key) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        String[] projection = new String[] {ObjectiveEntry.FLAG_COLUMN};
        String selection = ObjectiveEntry.KEY_COLUMN + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = new String[] {key};

        Cursor cursor = sqLiteDatabase.query(ObjectiveEntry.TABLE_NAME, projection, selection, selectionArgs, null, null, null);
        try {
            // Only the first matching row is read. Finding no row returns false, and so does a row
            // whose flag is 0.
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                int flag = cursor.getInt(cursor.getColumnIndex(ObjectiveEntry.FLAG_COLUMN));
                return flag != 0;
            }
            return false;
        } finally {
            cursor.close();
            sqLiteDatabase.close();
        }
    }

    public void markCompleted(String key) {
        // isCompleted closes the database before this line reopens it for writing. A key that has
        // a flag-0 row still reaches the insert. If the insert fails, insertOrThrow raises
        // SQLException rather than returning -1.
        if (isCompleted(key)) return;
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(ObjectiveEntry.KEY_COLUMN, key);
            values.put(ObjectiveEntry.FLAG_COLUMN, 1);
            sqLiteDatabase.insertOrThrow(ObjectiveEntry.TABLE_NAME, null, values);
        } finally {
            sqLiteDatabase.close();
        }
    }


}
