/*
 * Creates the SQLite schema used by CardRepository, with tables for cards, owned type ids and
 * items, built from the contract constants. SQLiteOpenHelper calls onCreate only when the database
 * file is first created, at schema version 1. The same three statements therefore run once per
 * install, and later opens reuse the existing tables.
 */
package app.cards.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text2.StringDecoder;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name passed to SQLiteOpenHelper; this one file holds all three tables.
     */
    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});

    private static final String COLUMN_DEF = StringDecoder.decode(new byte[]{});
    private static final String UUID_COLUMN_DEF = StringDecoder.decode(new byte[]{});
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{});

    /**
     * Card table statement with columns in the order TYPE_ID, UUID, HASH, IS_LOCKED, IS_NEW, TAG;
     * UUID gets its own column definition while the other typed columns share COLUMN_DEF.
     */
    private static final String CREATE_CARDS_SQL = StringDecoder.decode(new byte[]{})
            + CardContract.TABLE_NAME
            + StringDecoder.decode(new byte[]{}) + ""
            + StringDecoder.decode(new byte[]{})
            + CardContract.TYPE_ID + COLUMN_DEF + SEPARATOR + CardContract.UUID + UUID_COLUMN_DEF + SEPARATOR
            + CardContract.HASH + COLUMN_DEF + SEPARATOR + CardContract.IS_LOCKED + COLUMN_DEF + SEPARATOR + CardContract.IS_NEW + COLUMN_DEF + SEPARATOR + CardContract.TAG
            + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});

    /**
     * Types table statement with a single TYPE_ID column.
     */
    private static final String CREATE_TYPES_SQL = StringDecoder.decode(new byte[]{})
            + TypeContract.TABLE_NAME
            + StringDecoder.decode(new byte[]{}) + ""
            + StringDecoder.decode(new byte[]{})
            + TypeContract.TYPE_ID + COLUMN_DEF
            + StringDecoder.decode(new byte[]{});

    /**
     * Item table statement with ITEM_KIND, IS_FLAGGED and STATUS columns.
     */
    private static final String CREATE_ITEMS_SQL = StringDecoder.decode(new byte[]{})
            + ItemContract.TABLE_NAME
            + StringDecoder.decode(new byte[]{}) + ""
            + StringDecoder.decode(new byte[]{})
            + ItemContract.ITEM_KIND + COLUMN_DEF + SEPARATOR + ItemContract.IS_FLAGGED + COLUMN_DEF + SEPARATOR + ItemContract.STATUS + COLUMN_DEF
            + StringDecoder.decode(new byte[]{});

    public DatabaseHelper(Context context) {
        // Schema version 1, with null selecting the default cursor factory.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement fails, none of
        // the tables is kept.
        db.execSQL(CREATE_CARDS_SQL);
        db.execSQL(CREATE_TYPES_SQL);
        db.execSQL(CREATE_ITEMS_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
