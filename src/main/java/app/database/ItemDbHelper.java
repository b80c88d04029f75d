/*
 * Opens a single-table SQLite database of integers through SQLiteOpenHelper. The table name,
 * column name and creation statement are static strings from StringDecoder, and ItemStore builds
 * its queries from the same constants. onCreate creates the schema once, when the database file
 * does not yet exist, and the fixed version 1 means the empty upgrade and downgrade hooks never
 * change it.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

/**
 * 整数値を格納するデータベース。
 */
public class ItemDbHelper extends SQLiteOpenHelper {

    /**
     * 項目を表す カラムデータ構造体。
     */
    public static abstract class ItemColumns implements BaseColumns {

        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_VALUE = StringDecoder.decode(new byte[]{});
    }

    public static final String DB_NAME = StringDecoder.decode(new byte[]{});

    private static final String SQL_TYPE_INTEGER = StringDecoder.decode(new byte[]{});
    private static final String SQL_PRIMARY_KEY = StringDecoder.decode(new byte[]{});
    /**
     * Assembled once at class load from StringDecoder fragments around the table name and the
     * value column, so a change to those constants changes the created schema and the ItemStore
     * queries together.
     */
    private static final String CREATE_SQL = StringDecoder.decode(new byte[]{}) + ItemColumns.TABLE_NAME + StringDecoder.decode(new byte[]{})
            + StringDecoder.decode(new byte[]{}) + ItemColumns.COLUMN_VALUE + SQL_TYPE_INTEGER + SQL_PRIMARY_KEY
            + StringDecoder.decode(new byte[]{}) + ItemColumns.COLUMN_VALUE + StringDecoder.decode(new byte[]{})
            + StringDecoder.decode(new byte[]{});

    public ItemDbHelper(final Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    /**
     * Overriding replaces SQLiteOpenHelper's default, which throws on a downgrade; this empty body
     * opens an older-numbered file as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
