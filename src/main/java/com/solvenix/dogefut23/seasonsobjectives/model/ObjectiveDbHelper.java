/*
 * Creates the local SQLite table that records objective completion flags against a key column.
 * SQLiteOpenHelper calls onCreate the first time the database is opened at schema version 1. The
 * SQL text and all names come from decoded constants, and the nested entry class shares the table
 * and column names so that ObjectiveStore queries the same columns.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class ObjectiveDbHelper extends SQLiteOpenHelper {

    private static final String SEPARATOR = StringDecoder.decode(new byte[]{});
    private static final String KEY_TYPE_CLAUSE = StringDecoder.decode(new byte[]{});
    private static final String FLAG_TYPE_CLAUSE = StringDecoder.decode(new byte[]{});
    /**
     * Built once, at class load, from decoded fragments placed around the table name and the key
     * and flag columns. The key column appears twice: once followed by its type clause, and again
     * near the end.
     */
    private static final String CREATE_TABLE_SQL = StringDecoder.decode(new byte[]{}) + ObjectiveEntry.TABLE_NAME + StringDecoder.decode(new byte[]{}) + "" + StringDecoder.decode(new byte[]{})
            + ObjectiveEntry.KEY_COLUMN + KEY_TYPE_CLAUSE + SEPARATOR
            + ObjectiveEntry.FLAG_COLUMN + FLAG_TYPE_CLAUSE + StringDecoder.decode(new byte[]{}) + SEPARATOR + StringDecoder.decode(new byte[]{})
            + ObjectiveEntry.KEY_COLUMN + StringDecoder.decode(new byte[]{});
    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});

    public ObjectiveDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws when the stored version is
     * higher than the one passed to the constructor.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static abstract class ObjectiveEntry implements BaseColumns {
        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String KEY_COLUMN = StringDecoder.decode(new byte[]{});
        public static final String FLAG_COLUMN = StringDecoder.decode(new byte[]{});

    }
}
