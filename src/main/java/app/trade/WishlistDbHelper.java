/*
 * Creates and opens the local database that holds two single-column tables, one described by
 * WishlistEntry and one by PendingEntry. Each CREATE statement is assembled from decoded
 * fragments, that entry's table and column names, and the shared column type and key clause.
 * onCreate runs both when the database file is first made, and the schema version is fixed at 1.
 */
package app.trade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class WishlistDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = StringDecoder.decode(new byte[] {});
    private static final String COLUMN_TYPE = StringDecoder.decode(new byte[] {});
    private static final String PRIMARY_KEY_CLAUSE = StringDecoder.decode(new byte[] {});
    private static final String CREATE_TABLE_1 = StringDecoder.decode(new byte[] {}) +
            WishlistEntry.TABLE_NAME + StringDecoder.decode(new byte[] {}) +
            StringDecoder.decode(new byte[] {}) + WishlistEntry.COLUMN_NAME + COLUMN_TYPE + PRIMARY_KEY_CLAUSE + StringDecoder.decode(new byte[] {}) +
            WishlistEntry.COLUMN_NAME + StringDecoder.decode(new byte[] {}) + StringDecoder.decode(new byte[] {});
    private static final String CREATE_TABLE_2 = StringDecoder.decode(new byte[] {}) +
            PendingEntry.TABLE_NAME + StringDecoder.decode(new byte[] {}) +
            StringDecoder.decode(new byte[] {}) + PendingEntry.COLUMN_NAME + COLUMN_TYPE + PRIMARY_KEY_CLAUSE + StringDecoder.decode(new byte[] {}) +
            PendingEntry.COLUMN_NAME + StringDecoder.decode(new byte[] {}) + StringDecoder.decode(new byte[] {});

    public WishlistDbHelper(Context context) {
        // No CursorFactory is passed, so default cursors are used; onUpgrade runs only if the
        // version argument is raised above 1.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_1);
        db.execSQL(CREATE_TABLE_2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws when the stored version is
     * newer than the requested one.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Name holders for the wishlist table. BaseColumns adds the _ID and _COUNT constants, but the
     * CREATE statement builds its column from COLUMN_NAME.
     */
    public static abstract class WishlistEntry implements BaseColumns {
        public static final String TABLE_NAME = StringDecoder.decode(new byte[] {});
        public static final String COLUMN_NAME = StringDecoder.decode(new byte[] {});
    }

    public static abstract class PendingEntry implements BaseColumns {
        public static final String TABLE_NAME = StringDecoder.decode(new byte[] {});
        public static final String COLUMN_NAME = StringDecoder.decode(new byte[] {});
    }
}
