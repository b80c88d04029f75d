/*
 * Opens the objective-progress SQLite database and creates its table on first use, from decoded
 * fragments and the ProgressContract names shared with ObjectiveProgressDao. It is version 1 with
 * empty upgrade and downgrade hooks, so an existing file keeps its first schema.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class ObjectiveProgressDbHelper extends SQLiteOpenHelper {

    public static final String PROGRESS_DB_NAME = StringDecoder.decode(new byte[]{});
    private static final String COLUMN_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String ALT_COLUMN_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String COLUMN_SEPARATOR = StringDecoder.decode(new byte[]{});
    /**
     * The key column takes ALT_COLUMN_SUFFIX while done and value take COLUMN_SUFFIX, and done
     * gets one more decoded fragment before its separator; the closing fragment names the key
     * column. Reading ProgressContract fields here initializes that class first.
     */
    private static final String CREATE_PROGRESS_TABLE =
            StringDecoder.decode(new byte[]{}) +
                    ProgressContract.PROGRESS_TABLE_NAME +
                    StringDecoder.decode(new byte[]{}) +
                    "" +
                    StringDecoder.decode(new byte[]{}) +
                    ProgressContract.COLUMN_KEY+ ALT_COLUMN_SUFFIX+ COLUMN_SEPARATOR +

            ProgressContract.COLUMN_DONE + COLUMN_SUFFIX + StringDecoder.decode(new byte[]{}) + COLUMN_SEPARATOR +
                    ProgressContract.COLUMN_VALUE + COLUMN_SUFFIX + COLUMN_SEPARATOR +
            StringDecoder.decode(new byte[]{})+ProgressContract.COLUMN_KEY+ StringDecoder.decode(new byte[]{});

    public ObjectiveProgressDbHelper(Context context) {
        super(context, PROGRESS_DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PROGRESS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Table and column names used by both the create statement and the DAO queries, so a change
     * here applies to both.
     */
    public static abstract class ProgressContract implements BaseColumns {
        public static final String PROGRESS_TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_KEY = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_VALUE = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_DONE = StringDecoder.decode(new byte[]{});
    }
}
