/*
 * Creates and opens the SQLite database for the page table described by PageContract. On first
 * open, onCreate runs CREATE_TABLE_SQL. The helper is at schema version 1, and its upgrade and
 * downgrade hooks leave the stored table untouched. PageStore gets its readable and writable
 * handles from this helper.
 */
package app.pageloading;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text2.StringDecoder;

public class PageDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});

    private static final String SPACE = StringDecoder.decode(new byte[]{});

    private static final String INTEGER_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * Built from decoded fragments and the four column names. Each column is followed by SPACE and
     * INTEGER_TYPE, and the page id and owner id names are then appended a second time.
     */
    private static final String CREATE_TABLE_SQL =
        StringDecoder.decode(new byte[]{}) +
        PageContract.TABLE_NAME +
        StringDecoder.decode(new byte[]{}) +
        StringDecoder.decode(new byte[]{}) +
        PageContract.COLUMN_OWNER_ID + SPACE + INTEGER_TYPE +
        PageContract.COLUMN_PAGE_ID + SPACE + INTEGER_TYPE +
        PageContract.COLUMN_SORT_ORDER + SPACE + INTEGER_TYPE +
        PageContract.COLUMN_MARKED + SPACE + INTEGER_TYPE +
        StringDecoder.decode(new byte[]{}) +
        PageContract.COLUMN_PAGE_ID + INTEGER_TYPE +
        PageContract.COLUMN_OWNER_ID + StringDecoder.decode(new byte[]{})
        +
        StringDecoder.decode(new byte[]{});

    public PageDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * This empty override replaces the framework default, which throws on a downgrade, so an older
     * version number keeps the existing table.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
