/*
 * Keeps an integer counter and a done flag for each key in the progress table of
 * ObjectiveProgressDbHelper. increment reads the current value through findValue, then either
 * inserts a new row or updates the existing one with the sum. markDone sets the flag separately,
 * and getAll reads every row back as ObjectiveRecord objects.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class ObjectiveProgressDao {
    private ObjectiveProgressDbHelper dbHelper;

    public ObjectiveProgressDao(Context context) {
        this.dbHelper = new ObjectiveProgressDbHelper(context);
    }

    /**
     * Returns null when the key has no row, which is how increment tells a new key from a stored
     * 0; otherwise it returns the first row's value.
     */
    private Integer findValue(String key) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                ObjectiveProgressDbHelper.ProgressContract.COLUMN_VALUE
        };

        String whereClause = ObjectiveProgressDbHelper.ProgressContract.COLUMN_KEY + StringDecoder.decode(new byte[]{}) ;
        String[] whereArgs = { key };
        Cursor cursor = db.query(ObjectiveProgressDbHelper.ProgressContract.PROGRESS_TABLE_NAME,
                projection, whereClause, whereArgs, null, null, null);

        Integer foundValue = null;
        try {
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                foundValue = cursor.getInt(cursor.getColumnIndex(ObjectiveProgressDbHelper.ProgressContract.COLUMN_VALUE));
            }
        } finally {
            cursor.close();
            db.close();
        }

        return foundValue;
    }

    /**
     * The done column is not set, so a new row gets the schema's default for it.
     */
    private void insertValue(String key, int value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(ObjectiveProgressDbHelper.ProgressContract.COLUMN_VALUE, value);
            values.put(ObjectiveProgressDbHelper.ProgressContract.COLUMN_KEY, key);
            db.insertOrThrow(ObjectiveProgressDbHelper.ProgressContract.PROGRESS_TABLE_NAME, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * Overwrites the value in every row with this key; the caller passes in the already summed
     * total.
     */
    private void updateValue(String key, int value) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(ObjectiveProgressDbHelper.ProgressContract.COLUMN_VALUE, value);

        String selection = ObjectiveProgressDbHelper.ProgressContract.COLUMN_KEY + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = { key };

        db.update(ObjectiveProgressDbHelper.ProgressContract.PROGRESS_TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * Reads the whole table with no filter or ordering; done maps to true for any nonzero value,
     * and an empty table gives an empty list.
     */
    public List<ObjectiveRecord> getAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                ObjectiveProgressDbHelper.ProgressContract.COLUMN_VALUE,
                ObjectiveProgressDbHelper.ProgressContract.COLUMN_KEY,
                ObjectiveProgressDbHelper.ProgressContract.COLUMN_DONE
        };

        Cursor cursor = db.query(ObjectiveProgressDbHelper.ProgressContract.PROGRESS_TABLE_NAME,
                projection, null, null, null, null, null);

        List<ObjectiveRecord> foundValue = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast() ) {
                int value = cursor.getInt(cursor.getColumnIndex(ObjectiveProgressDbHelper.ProgressContract.COLUMN_VALUE));
                String key = cursor.getString(cursor.getColumnIndex(ObjectiveProgressDbHelper.ProgressContract.COLUMN_KEY));
                int done = cursor.getInt(cursor.getColumnIndex(ObjectiveProgressDbHelper.ProgressContract.COLUMN_DONE));
                ObjectiveRecord objectiveRecord = new ObjectiveRecord();
                objectiveRecord.value = value;
                objectiveRecord.key = key;
                objectiveRecord.done = done != 0;
                foundValue.add(objectiveRecord);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();

        return foundValue;
    }

    /**
     * Example: for an unseen key, increment(key, 3) inserts 3; a later increment(key, 2) finds 3
     * and writes 5. A negative incrementBy lowers the value in the same way.
     */
    public void increment(String key, int incrementBy) {
        Integer foundValue = findValue(key);

        if (foundValue == null) {
            insertValue(key, incrementBy);
        } else {
            updateValue(key, foundValue+incrementBy);
        }
    }

    /**
     * Sets done to 1 for the key's rows and leaves value unchanged; a key with no row still has
     * none afterwards, since update never inserts.
     */
    public void markDone(String key) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(ObjectiveProgressDbHelper.ProgressContract.COLUMN_DONE, 1);

        String whereClause = ObjectiveProgressDbHelper.ProgressContract.COLUMN_KEY + StringDecoder.decode(new byte[]{});
        String[] whereArgs = {key};

        db.update(ObjectiveProgressDbHelper.ProgressContract.PROGRESS_TABLE_NAME, values, whereClause, whereArgs);
    }

}
