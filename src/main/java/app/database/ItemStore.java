/*
 * Stores and lists integer values in the table defined by ItemDbHelper. Each method opens the
 * database through the helper, runs one query or insert, and closes it before returning, so no
 * connection or cursor outlives a call.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * 整数データを保存するストア。
 * <p>
 * 整数リストのみをサポートする。
 */
public class ItemStore {

    private ItemDbHelper helper;

    public ItemStore(final Context c) {
        helper = new ItemDbHelper(c);
    }

    /**
     * すべての項目を取得する。
     *
     * @return 項目
     */
    public Set<Integer> getAllIds() {
        final SQLiteDatabase db = helper.getReadableDatabase();

        final String[] projection = new String[] { ItemDbHelper.ItemColumns.COLUMN_VALUE };
        final Cursor c = db.query(ItemDbHelper.ItemColumns.TABLE_NAME, projection, null, null, null, null, null);

        // A set, so rows holding the same value appear once; an empty table yields an empty set
        // rather than null.
        final Set<Integer> result = new HashSet<>();
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                final int item = c.getInt(c.getColumnIndex(ItemDbHelper.ItemColumns.COLUMN_VALUE));
                result.add(item);
                c.moveToNext();
            }
        }
        c.close();
        db.close();

        return result;
    }

    /**
     * 項目を追加する。
     *
     * @param value 追加する整数
     * @return 新しい行 ID
     */
    public int addItem(final int value) {
        final SQLiteDatabase db = helper.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put(ItemDbHelper.ItemColumns.COLUMN_VALUE, value);
        // insertOrThrow raises an SQLException instead of returning -1 when the row cannot be
        // inserted, so a failed insert reaches the caller as an exception.
        final long newId = db.insertOrThrow(ItemDbHelper.ItemColumns.TABLE_NAME, null, values);

        db.close();
        // SQLite returns the row ID as a long; it is narrowed to int here.
        return (int) newId;
    }
}
