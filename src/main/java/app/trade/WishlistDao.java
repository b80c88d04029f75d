/*
 * Reads, adds and deletes wishlist card ids in the SQLite table described by WishlistDbHelper.
 * Each method opens a database from the helper, runs one statement or query, and closes the
 * database before returning. No connection is held between calls.
 */
package app.trade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WishlistDao {
    private WishlistDbHelper helper;

    public WishlistDao(Context ctx) {
        this.helper = new WishlistDbHelper(ctx);
    }

    public void deleteById(int itemId) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        String selection = WishlistDbHelper.WishlistEntry.COLUMN_NAME + StringDecoder.decode(new byte[] {});
        // The id goes in as a bound argument rather than being joined into the SQL text.
        String[] selectionArgs = {String.valueOf(itemId)};
        db.delete(WishlistDbHelper.WishlistEntry.TABLE_NAME, selection, selectionArgs);
        db.close();
    }

    public List<Integer> getAllIds() {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        String[] projection = {WishlistDbHelper.WishlistEntry.COLUMN_NAME};
        Cursor cursor = db.query(WishlistDbHelper.WishlistEntry.TABLE_NAME, projection, null, null, null, null, null);
        List<Integer> dbObjectIds = new ArrayList<>();
        // On an empty table moveToFirst is false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int cardId = cursor.getInt(cursor.getColumnIndex(WishlistDbHelper.WishlistEntry.COLUMN_NAME));
                dbObjectIds.add(cardId);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return dbObjectIds;
    }

    public int insertId(int itemId) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WishlistDbHelper.WishlistEntry.COLUMN_NAME, itemId);
        // insertOrThrow throws SQLException on failure instead of returning -1; the long row id is
        // then cast to int.
        long newId = db.insertOrThrow(WishlistDbHelper.WishlistEntry.TABLE_NAME, null, contentValues);
        db.close();
        return (int) newId;
    }

}
