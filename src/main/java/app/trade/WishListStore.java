/*
 * Reads and writes the wish-list table through WishListDbHelper. Each method opens the database,
 * does one operation and closes it again, so the class holds no open connection between calls.
 */
package app.trade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.trade.WishListDbHelper.WishListContract;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WishListStore {

    private WishListDbHelper dbHelper;

    public WishListStore(Context context) {
        dbHelper = new WishListDbHelper(context);
    }

    public void removeCard(int cardId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The card id is bound through whereArgs rather than joined into the clause text.
        String whereClause = WishListDbHelper.WishListContract.COLUMN_CARD_ID + StringDecoder.decode(new byte[]{});
        String[] whereArgs = {String.valueOf(cardId)};

        db.delete(
                WishListDbHelper.WishListContract.TABLE_NAME,
                whereClause,
                whereArgs);

        db.close();
    }

    public List<Integer> loadCardIds() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                WishListContract.COLUMN_CARD_ID
        };

        // The last argument is the ORDER BY clause, so the list comes back in the order that
        // string gives.
        Cursor cursor = db.query(
                WishListContract.TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                StringDecoder.decode(new byte[]{})
        );

        List<Integer> result = new ArrayList<>();
        // An empty table makes moveToFirst return false, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int cardId = cursor.getInt(cursor.getColumnIndex(WishListContract.COLUMN_CARD_ID));

                result.add(cardId);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();

        return result;
    }

    public int addCard(int cardId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(WishListDbHelper.WishListContract.COLUMN_CARD_ID, cardId);

        // insertOrThrow throws an SQLException if the insert fails instead of returning -1; the
        // new row id is cast to int.
        long result = db.insertOrThrow(WishListDbHelper.WishListContract.TABLE_NAME, null, values);

        db.close();
        return (int) result;
    }

    public void clearCards() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // A null where clause deletes every row in the table.
        db.delete(WishListDbHelper.WishListContract.TABLE_NAME, null, null);
        db.close();
    }
}
