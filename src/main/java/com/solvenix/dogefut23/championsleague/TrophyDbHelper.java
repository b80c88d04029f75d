/*
 * Opens the trophy database at schema version 1 and runs the create statement once, when the
 * database file is first made. That statement is assembled from fixed fragments and the
 * TrophyColumns names, so it holds the same columns TrophyDao reads and writes.
 */
package com.solvenix.dogefut23.championsleague;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text2.StringDecoder;

public class TrophyDbHelper extends SQLiteOpenHelper {

    private static final String COLUMN_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String UNUSED_SQL = StringDecoder.decode(new byte[]{});
    private static final String COLUMN_DELIMITER = StringDecoder.decode(new byte[]{});

    /**
     * The ID and value columns get the same suffix, with the delimiter between them.
     */
    private static final String CREATE_TABLE_SQL =  StringDecoder.decode(new byte[]{}) +
            TrophyDao.TrophyColumns.TABLE_NAME +
            StringDecoder.decode(new byte[]{}) +
            "" + StringDecoder.decode(new byte[]{}) +
            TrophyDao.TrophyColumns.COLUMN_ID + COLUMN_SUFFIX + COLUMN_DELIMITER +
            TrophyDao.TrophyColumns.COLUMN_VALUE + COLUMN_SUFFIX +
            StringDecoder.decode(new byte[]{});


    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});

    public TrophyDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }


    /**
     * Empty handlers leave stored rows untouched on a version change; overriding onDowngrade also
     * replaces SQLiteOpenHelper's default of throwing on a downgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
