/*
 * Stores upgrade packs as JSON strings in the table from UpgradePackDbHelper, with a checksum
 * computed from the JSON and its id kept beside each row. saveUpgradePack writes a row together
 * with a freshly computed checksum. loadUpgradePacks recomputes the checksum for every row it
 * reads, parses only the matching rows with Gson and logs the others. getMaxId reads one value
 * from a raw query over the id column, deleteById removes rows by id, and each method opens and
 * closes its own database handle.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solvenix.dogefut23.updatechecker.UpgradePack;

import java.util.ArrayList;
import java.util.List;

import app.util.ChecksumUtil;
import text2.StringDecoder;

public class UpgradePackStore {

    private UpgradePackDbHelper dbHelper;
    private com.google.gson.Gson json = new com.google.gson.Gson();

    public UpgradePackStore(Context context) {
        dbHelper = new UpgradePackDbHelper(context);
    }

    // Checksum over the stored JSON and its id, used to detect altered rows.
    private int computeChecksum(int id, String json) {
        // The key is the JSON followed by decoded text and the id's decimal digits; saving and
        // loading both go through this method, so changing how the key is built would make every
        // row saved earlier fail verification.
        String key = json +
                StringDecoder.decode(new byte[]{}) + id;
        return ChecksumUtil.checksum(key);
    }

    /**
     * Removes the rows with the given pack id; an id with no row deletes nothing.
     */
    public void deleteById(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Define 'where' part of query.
        String selection = UpgradePackDbHelper.UpgradePackColumns.packId +
                StringDecoder.decode(new byte[]{})
                ;
        // Specify arguments in placeholder order.
        String[] selectionArgs = {String.valueOf(id)};
        // Issue SQL statement.
        db.delete(UpgradePackDbHelper.UpgradePackColumns.tableName, selection, selectionArgs);

        db.close();
    }

    /**
     * Returns the packs whose id equals packId in id order; rows that fail the checksum are left
     * out, so the list can be shorter than the number of matching rows, or empty, but not null.
     */
    public List<UpgradePack> loadUpgradePacks(int packId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                UpgradePackDbHelper.UpgradePackColumns.packId,
                UpgradePackDbHelper.UpgradePackColumns.json,
                UpgradePackDbHelper.UpgradePackColumns.checksum
        };

        String selection = UpgradePackDbHelper.UpgradePackColumns.packId +
                StringDecoder.decode(new byte[]{}
        );
        String[] selectionArgs = {String.valueOf(packId)};

        // Sorts on the id column, which SQLite does in ascending order when no direction is given.
        String sortOrder = UpgradePackDbHelper.UpgradePackColumns.packId;

        Cursor cursor = db.query(
                UpgradePackDbHelper.UpgradePackColumns.tableName,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        List<UpgradePack> result = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int loadedPackId = cursor.getInt(
                        cursor.getColumnIndex(UpgradePackDbHelper.UpgradePackColumns.packId)
                );
                String loadedJson = cursor.getString(
                        cursor.getColumnIndex(UpgradePackDbHelper.UpgradePackColumns.json)
                );
                int checksum = cursor.getInt(
                        cursor.getColumnIndex(UpgradePackDbHelper.UpgradePackColumns.checksum)
                );
                // Recomputed from the stored id and JSON exactly as saveUpgradePack did, so a row
                // whose JSON or id was changed without also updating its checksum is rejected.
                int calculatedChecksum = computeChecksum(loadedPackId, loadedJson);
                if (checksum == calculatedChecksum) {
                    // Gson fills the UpgradePack fields from the JSON; malformed JSON makes it
                    // throw JsonSyntaxException, which ends the load.
                    UpgradePack upgradePack = new com.google.gson.Gson().fromJson(loadedJson, UpgradePack.class);
                    result.add(upgradePack);
                } else {
                    // A mismatched row is only logged; it stays in the table and is skipped again
                    // on the next load.
                    Log.e(StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Runs a raw query built from decoded text around the id column and table names, and returns
     * the int from the first row's column named by maxString, or 0 when the query returns no row.
     */
    public int getMaxId() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery = StringDecoder.decode(new byte[]{}) + UpgradePackDbHelper.UpgradePackColumns.packId
                + StringDecoder.decode(new byte[]{}) + UpgradePackDbHelper.UpgradePackColumns.tableName;
        Cursor cursor = db.rawQuery(selectQuery, null);

        int id;

        if (cursor.moveToFirst()) {
            String maxString = StringDecoder.decode(new byte[]{});
            id = cursor.getInt(cursor.getColumnIndex(maxString));
        } else {
            id = 0;
        }

        cursor.close();
        db.close();

        return id;
    }

    /**
     * Stores json under packId together with its checksum; replaceOrThrow replaces a conflicting
     * existing row and throws SQLException on failure. The text is stored as given and is not
     * checked to be valid JSON here.
     */
    public void saveUpgradePack(int packId, String json) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(UpgradePackDbHelper.UpgradePackColumns.packId, packId);
            values.put(UpgradePackDbHelper.UpgradePackColumns.json, json);
            // The checksum is computed from the same id and JSON written to the row, so
            // loadUpgradePacks accepts the row until either of those columns changes.
            values.put(UpgradePackDbHelper.UpgradePackColumns.checksum, computeChecksum(packId, json));

            db.replaceOrThrow(UpgradePackDbHelper.UpgradePackColumns.tableName, null, values);
        } finally {
            // finally closes the handle even when replaceOrThrow throws.
            db.close();
        }
    }
}
