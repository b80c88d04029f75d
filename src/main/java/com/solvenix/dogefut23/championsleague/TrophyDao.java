/*
 * Stores won trophies in a SQLite table through TrophyDbHelper and reads them back as grouped
 * entries. insertTrophy writes one row per trophy with its image index and place; getTrophies
 * reads every row, folds rows with the same describe() key into one entry with a raised count, and
 * orders the result by place. Each method opens and closes its own database connection.
 */
package com.solvenix.dogefut23.championsleague;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class TrophyDao {

    /**
     * Table and column names shared with TrophyDbHelper, which builds the create statement from
     * them; BaseColumns adds the standard _ID name.
     */
    public static abstract class TrophyColumns implements BaseColumns {

        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_ID = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_VALUE = StringDecoder.decode(new byte[]{});
    }

    private TrophyDbHelper dbHelper;

    public TrophyDao(Context context) {
        this.dbHelper = new TrophyDbHelper(context);

    }

    public List<TrophyEntry> getTrophies() {
        List<TrophyEntry> trophyEntries = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        String[] projection = {"", TrophyColumns.COLUMN_ID, TrophyColumns.COLUMN_VALUE};
        String sortOrder = StringDecoder.decode(new byte[]{});

        // No selection, grouping or filter arguments, so every row in the table is returned.
        Cursor c = db.query(
                TrophyColumns.TABLE_NAME,  // The table to query
                projection,                               // The array of columns to return (pass null to get all)
                null,                                // The columns for the WHERE clause
                null,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder
        );
        boolean first = c.moveToFirst();
        if (first) {
            while (!c.isAfterLast()) {
                // The ID column holds the image index, as insertTrophy writes it; both values are
                // read before the cursor moves on.
                int id = c.getInt(c.getColumnIndex(TrophyColumns.COLUMN_ID));
                int place = c.getInt(c.getColumnIndex(TrophyColumns.COLUMN_VALUE));

                c.moveToNext();
                // The constructor takes the place first, then the image index.
                trophyEntries.add(new TrophyEntry(place, id));
            }
        }

        c.close();
        db.close();

        // Duplicates merge by describe(): the first entry for a key is kept and its count raised
        // for each later one, so three rows with one key become one entry counted up twice.
        Map<String, TrophyEntry> trophyEntryMap = new HashMap<>();
        for( TrophyEntry trophyEntry : trophyEntries ) {
            TrophyEntry trophyEntryFromMap = trophyEntryMap.get(trophyEntry.describe());
            if(trophyEntryFromMap != null) {
                trophyEntryFromMap.count++;
            } else {
                trophyEntryMap.put(trophyEntry.describe(), trophyEntry);
            }

        }

        // HashMap order is unspecified, so the merged entries are sorted by place with
        // CollectionUtils.compareInts.
        List<TrophyEntry> list = new ArrayList<>(trophyEntryMap.values());
        Collections.sort(list, new Comparator<TrophyEntry>() {
            @Override
            public int compare(TrophyEntry lhs, TrophyEntry rhs) {
                return CollectionUtils.compareInts(lhs.place, rhs.place);
            }
        });
        return list;
    }

    /**
     * Writes one trophy row and returns the new row ID; insertOrThrow throws SQLException on
     * failure, and the long ID is narrowed to int.
     */
    public int insertTrophy(TrophyEntry trophyEntry) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TrophyColumns.COLUMN_ID, trophyEntry.imageIndex);
        values.put(TrophyColumns.COLUMN_VALUE, trophyEntry.place);

        long l = db.insertOrThrow(TrophyColumns.TABLE_NAME, null, values);

        db.close();
        int idInserted = (int) l;
        return idInserted;
    }
}
