/*
 * Opens the SQLite database that holds the wish list and creates its single table of card ids the
 * first time the file is opened. The names and SQL pieces are static strings read from
 * StringDecoder when the class loads.
 */
package app.trade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class WishListDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});

    public static abstract class WishListContract implements BaseColumns {

        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_CARD_ID = StringDecoder.decode(new byte[]{});
    }

    private static final String CREATE_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String CREATE_SUFFIX = StringDecoder.decode(new byte[]{});

    /**
     * Built once at class load from decoded pieces, the table name and the card-id column, which
     * appears twice.
     */
    private static final String CREATE_SQL = StringDecoder.decode(new byte[]{}) + WishListContract.TABLE_NAME
            + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + WishListContract.COLUMN_CARD_ID
            + CREATE_PREFIX + CREATE_SUFFIX + StringDecoder.decode(new byte[]{}) + WishListContract.COLUMN_CARD_ID
            + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});

    public WishListDbHelper(Context context) {
        // Version 1 is passed, so the framework calls onCreate only when the database file does
        // not yet exist.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //STUB
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //STUB
    }
}
