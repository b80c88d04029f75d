/*
 * Opens the objective-completion SQLite database and creates its single table on first use. The
 * CREATE statement is assembled from decoded fragments and the column names in CompletionContract,
 * which the DAO also uses for its queries. The database is version 1 and the upgrade and downgrade
 * hooks do nothing, so an existing file keeps the table it was first created with.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class ObjectiveCompletionDbHelper extends SQLiteOpenHelper {

    public static final String COMPLETION_DB_NAME = StringDecoder.decode(new byte[]{});
    private static final String COLUMN_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String ALT_COLUMN_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String COLUMN_SEPARATOR = StringDecoder.decode(new byte[]{});
    /**
     * Each of the three columns gets COLUMN_SUFFIX and a separator, and the closing fragment lists
     * the season id and objective id columns. Reading CompletionContract fields here initializes
     * that nested class first, so its names are set when this string is built.
     */
    private static final String CREATE_COMPLETION_TABLE =
            StringDecoder.decode(new byte[]{}) +
                    CompletionContract.COMPLETION_TABLE_NAME +
                    StringDecoder.decode(new byte[]{}) +
                    "" +
                    StringDecoder.decode(new byte[]{}) +
                    CompletionContract.COLUMN_SEASON_ID+ COLUMN_SUFFIX +COLUMN_SEPARATOR+

            CompletionContract.COLUMN_COMPLETED + COLUMN_SUFFIX + COLUMN_SEPARATOR +
            CompletionContract.COLUMN_OBJECTIVE_ID + COLUMN_SUFFIX + COLUMN_SEPARATOR +
            StringDecoder.decode(new byte[]{})+CompletionContract.COLUMN_SEASON_ID+ StringDecoder.decode(new byte[]{})+CompletionContract.COLUMN_OBJECTIVE_ID+ StringDecoder.decode(new byte[]{});

    public ObjectiveCompletionDbHelper(Context context) {
        super(context, COMPLETION_DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_COMPLETION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static abstract class CompletionContract implements BaseColumns {
        public static final String COMPLETION_TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_SEASON_ID = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_OBJECTIVE_ID = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_COMPLETED = StringDecoder.decode(new byte[]{});
    }
}
