/*
 * Opens the cache database at schema version 1 and runs one CREATE statement the first time the
 * database is opened. The statement is built from decoded fragments and the contract's table and
 * column names. Upgrade and downgrade do nothing, so a version change keeps the existing table
 * unchanged.
 */
package app.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text2.StringDecoder;

public class CacheDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});
    private static final String SQL_FRAGMENT = StringDecoder.decode(new byte[]{});
    private static final String COLUMN_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String COLUMN_SEPARATOR = StringDecoder.decode(new byte[]{});
    /**
     * Built once at class load: a prefix, the table name, then the key and value columns, each
     * followed by the same suffix and joined by the separator.
     */
    private static final String SQL_CREATE_TABLE = StringDecoder.decode(new byte[]{}) + CacheContract.TABLE_NAME +
        StringDecoder.decode(new byte[]{}) + ""
        + StringDecoder.decode(new byte[]{}) + CacheContract.COLUMN_KEY + COLUMN_SUFFIX + COLUMN_SEPARATOR +
        CacheContract.COLUMN_VALUE + COLUMN_SUFFIX + StringDecoder.decode(new byte[]{});

    public CacheDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase cacheDatabase) {
        cacheDatabase.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase cacheDatabase, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
