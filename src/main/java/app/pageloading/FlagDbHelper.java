/*
 * Creates and opens the SQLite database that holds the flag table, named through FlagContract. The
 * first time the database is opened, SQLiteOpenHelper calls onCreate, which runs CREATE_TABLE_SQL
 * once. FlagStore reads the table through this helper.
 */
package app.pageloading;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text2.StringDecoder;

public class FlagDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});
    private static final String SPACE = StringDecoder.decode(new byte[]{});
    private static final String INTEGER_TYPE = StringDecoder.decode(new byte[]{});
    /**
     * Built from decoded fragments around the contract's table name and page-id column. The column
     * is typed with SPACE and INTEGER_TYPE, and its name is appended once more near the end.
     */
    private static final String CREATE_TABLE_SQL =
        StringDecoder.decode(new byte[]{}) + FlagContract.TABLE_NAME +
        StringDecoder.decode(new byte[]{})
        +
        StringDecoder.decode(new byte[]{})
        +
        FlagContract.COLUMN_PAGE_ID + SPACE + INTEGER_TYPE +
        StringDecoder.decode(new byte[]{})
        +
        FlagContract.COLUMN_PAGE_ID +
        StringDecoder.decode(new byte[]{}) +
        StringDecoder.decode(new byte[]{});

    public FlagDbHelper(Context context) {
        // Schema version 1. The framework calls onUpgrade or onDowngrade only when a stored
        // database reports a different version.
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
     * This empty override replaces the framework default, which throws on a downgrade, so opening
     * a lower version leaves the stored table as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
