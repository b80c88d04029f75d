/*
 * Reads and writes saved kits, where each row pairs an id with a JSON text column. Each method
 * opens the helper's database, runs one delete, query, insert or update, then closes it. getKit
 * and getAllKits both go through queryKits, which filters by id only when one is given. The id
 * selection clauses are decoded strings that bind the id as their single argument.
 */
package app.kit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class KitRepository {
    private KitDatabaseHelper dbHelper;

    public KitRepository(Context context) {
        this.dbHelper = new KitDatabaseHelper(context);
    }

    public void deleteKit(int id) {
        SQLiteDatabase writableDatabase = this.dbHelper.getReadableDatabase();
        String selection = StringDecoder.decode(new byte[]{});
        writableDatabase.delete(KitDatabaseHelper.KitTableColumns.tableName, "" + selection, new String[]{String.valueOf(id)});
        writableDatabase.close();
    }

    /**
     * Returns the first matching row, or null when no row matches.
     */
    public KitRecord getKit(Integer id) {
        List<KitRecord> queryKits = queryKits(id);
        if (queryKits.isEmpty()) {
            return null;
        }
        return queryKits.get(0);
    }

    public List<KitRecord> getAllKits() {
        return queryKits(null);
    }

    public List<KitRecord> queryKits(Integer id) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        String[] columns = {"", KitDatabaseHelper.KitTableColumns.nameColumn};
        String idArg = null;
        // With a null id, both the selection and its arguments are null, so the query returns
        // every row.
        String selection = id != null ? "" + StringDecoder.decode(new byte[]{}) : null;
        if (id != null) {
            idArg = String.valueOf(id);
        }
        Cursor cursor = readableDatabase.query(KitDatabaseHelper.KitTableColumns.tableName, columns, selection, id != null ? new String[]{idArg} : null, null, null, "");
        ArrayList<KitRecord> kits = new ArrayList<>();
        // moveToFirst is false on an empty result, which leaves the list empty; the cursor and the
        // database are closed in both cases before returning.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int kitId = cursor.getInt(cursor.getColumnIndex(""));
                String json = cursor.getString(cursor.getColumnIndex(KitDatabaseHelper.KitTableColumns.nameColumn));
                kits.add(new KitRecord(kitId, json));
                cursor.moveToNext();
            }
        }
        cursor.close();
        readableDatabase.close();
        return kits;
    }

    /**
     * replaceOrThrow throws on failure instead of returning -1, and the finally block still closes
     * the database. The row id comes back as a long and is narrowed to int, so ids above
     * Integer.MAX_VALUE would wrap.
     */
    public int insertKit(String json) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        long replaceOrThrow;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KitDatabaseHelper.KitTableColumns.nameColumn, json);
            replaceOrThrow = writableDatabase.replaceOrThrow(KitDatabaseHelper.KitTableColumns.tableName, null, contentValues);
        } finally {
            writableDatabase.close();
        }
        return (int) replaceOrThrow;
    }

    /**
     * Rewrites the JSON of the row with this id; an id with no row updates nothing and reports
     * nothing.
     */
    public void updateKit(int id, String json) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KitDatabaseHelper.KitTableColumns.nameColumn, json);
        String selection = "" + StringDecoder.decode(new byte[]{});
        readableDatabase.update(KitDatabaseHelper.KitTableColumns.tableName, contentValues, selection, new String[]{String.valueOf(id)});
        readableDatabase.close();
    }
}
