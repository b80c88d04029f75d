/*
 * Creates the database behind SlotStore: one table with an id column followed by three columns,
 * each suffixed with INT_TYPE. The statement is built from SlotColumns names and StringDecoder
 * fragments, and it runs on first open.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text2.StringDecoder;

public class SlotDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = StringDecoder.decode(new byte[]{});

    private static final String INT_TYPE = StringDecoder.decode(new byte[]{});
    private static final String COMMA = StringDecoder.decode(new byte[]{});

    private static final String CREATE_TABLE_SQL = StringDecoder.decode(new byte[]{}) +
            SlotColumns.TABLE_NAME + StringDecoder.decode(new byte[]{}) +
            SlotColumns.COLUMN_ID + StringDecoder.decode(new byte[]{}) +
            SlotColumns.COLUMN_LINEUP_ID + INT_TYPE + COMMA + SlotColumns.COLUMN_PLAYER_ID + INT_TYPE + COMMA + SlotColumns.COLUMN_AMOUNT + INT_TYPE +
            StringDecoder.decode(new byte[]{});

    public SlotDbHelper(Context context) {
        // Version 1; onUpgrade and onDowngrade have empty bodies, so a version change keeps the
        // existing table and a downgrade does not throw.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
