/*
 * Stores which objectives are complete for each season in the SQLite table defined by
 * ObjectiveCompletionDbHelper. Each public method gets a database from the helper and closes it
 * before a normal return, so no connection is held between calls. markCompleted calls isCompleted
 * first and inserts only when that lookup finds no nonzero flag.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

import text2.StringDecoder;

public class ObjectiveCompletionDao {
    private ObjectiveCompletionDbHelper dbHelper;

    public ObjectiveCompletionDao(Context context) {
        this.dbHelper = new ObjectiveCompletionDbHelper(context);
    }

    /**
     * Reads only the first matching row; no row, or a completed value of 0, gives false.
     */
    public boolean isCompleted(int seasonId, int objectiveId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                ObjectiveCompletionDbHelper.CompletionContract.COLUMN_COMPLETED
        };

        String whereClause = ObjectiveCompletionDbHelper.CompletionContract.COLUMN_OBJECTIVE_ID + StringDecoder.decode(new byte[]{}) + ObjectiveCompletionDbHelper.CompletionContract.COLUMN_SEASON_ID + StringDecoder.decode(new byte[]{});
        // The objective id comes before the season id, the same order in which the two column
        // names appear in the where clause.
        String[] whereArgs = { String.valueOf(objectiveId), String.valueOf(seasonId) };
        Cursor cursor = db.query(ObjectiveCompletionDbHelper.CompletionContract.COMPLETION_TABLE_NAME,
                projection, whereClause, whereArgs, null, null, null);

        boolean completed = false;
        try {
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                int isCompleted = cursor.getInt(cursor.getColumnIndex(ObjectiveCompletionDbHelper.CompletionContract.COLUMN_COMPLETED));
                completed = isCompleted != 0;
            }
        } finally {
            cursor.close();
            db.close();
        }

        return completed;
    }

    /**
     * Collects the objective ids of this season whose completed value is nonzero; the set absorbs
     * duplicate rows, and an unknown season gives an empty set.
     */
    public Set<Integer> getCompletedObjectiveIds(int seasonId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                ObjectiveCompletionDbHelper.CompletionContract.COLUMN_OBJECTIVE_ID,
                ObjectiveCompletionDbHelper.CompletionContract.COLUMN_COMPLETED
        };

        String whereClause = ObjectiveCompletionDbHelper.CompletionContract.COLUMN_SEASON_ID + StringDecoder.decode(new byte[]{});
        String[] whereArgs = { String.valueOf(seasonId) };
        Cursor cursor = db.query(ObjectiveCompletionDbHelper.CompletionContract.COMPLETION_TABLE_NAME,
                projection, whereClause, whereArgs, null, null, null);

        Set<Integer> completedIds = new HashSet<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int objectiveId = cursor.getInt(cursor.getColumnIndex(ObjectiveCompletionDbHelper.CompletionContract.COLUMN_OBJECTIVE_ID));
                int isCompleted = cursor.getInt(cursor.getColumnIndex(ObjectiveCompletionDbHelper.CompletionContract.COLUMN_COMPLETED));
                if (isCompleted != 0) {
                    completedIds.add(objectiveId);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();

        return completedIds;
    }

    /**
     * Writes a row with completed fixed at 1 only when no completed row is found. isCompleted has
     * already closed its database, so a fresh writable one is opened here. insertOrThrow raises an
     * SQLException instead of returning -1 when the insert fails, for example on a constraint
     * violation.
     */
    public void markCompleted(int seasonId, int objectiveId) {
        if (!isCompleted(seasonId, objectiveId)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(ObjectiveCompletionDbHelper.CompletionContract.COLUMN_SEASON_ID, seasonId);
                values.put(ObjectiveCompletionDbHelper.CompletionContract.COLUMN_COMPLETED, 1);
                values.put(ObjectiveCompletionDbHelper.CompletionContract.COLUMN_OBJECTIVE_ID, objectiveId);
                db.insertOrThrow(ObjectiveCompletionDbHelper.CompletionContract.COMPLETION_TABLE_NAME, null, values);
            } finally {
                db.close();
            }
        }
    }
}
