/*
 * Reads and writes the stored sale ids through SaleDbHelper. Each method opens the database, does
 * one operation and closes it, so no connection outlives a call. MarketSaleManager creates a new
 * instance for each use.
 */
package app.market;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class SaleIdDao {

    private SaleDbHelper dbHelper;

    public SaleIdDao(Context context) {
        dbHelper = new SaleDbHelper(context);
    }

    /**
     * Deletes the rows picked by the decoded selection, with saleId bound as its string argument.
     * The row count that delete returns is discarded.
     */
    public void removeSaleId(int saleId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        String selection = SaleDbHelper.SaleColumns.ID_COLUMN + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(saleId)};
        database.delete(SaleDbHelper.SaleColumns.TABLE_NAME, selection, selectionArgs);
        database.close();
    }

    /**
     * Returns the stored ids in the order set by the decoded order-by text. An empty table gives
     * an empty list, because moveToFirst returns false and the loop never runs.
     */
    public List<Integer> getSaleIds() {
        List<Integer> list = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        String[] columns = {
                SaleDbHelper.SaleColumns.ID_COLUMN,
        };

        Cursor cursor = database.query(
                SaleDbHelper.SaleColumns.TABLE_NAME,
                columns,
                null,
                null,
                null,
                null,
                StringDecoder.decode(new byte[]{})
        );
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Integer v = cursor.getInt(cursor.getColumnIndex(SaleDbHelper.SaleColumns.ID_COLUMN));

                list.add(v);

                cursor.moveToNext();
            }
        }

        cursor.close();
        database.close();
        return list;
    }

    /**
     * Inserts one id and returns the new row id cast to int. insertOrThrow throws SQLException
     * instead of returning -1 when the insert fails, and storeIfMissing and addCards both check
     * the stored list before calling it.
     */
    public int addSaleId(int saleId) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(SaleDbHelper.SaleColumns.ID_COLUMN, saleId);

        long result = database.insertOrThrow(SaleDbHelper.SaleColumns.TABLE_NAME, null, values);
        database.close();
        return (int) result;
    }

}
