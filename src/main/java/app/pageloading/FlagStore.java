/*
 * Reads every page id stored in the flag table through FlagDbHelper and returns them as a set.
 * Each call opens the database, walks all rows of a one-column query, then closes the cursor and
 * the database before returning.
 */
package app.pageloading;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public class FlagStore {

    private FlagDbHelper dbHelper;

    public FlagStore(Context context) {
        dbHelper = new FlagDbHelper(context);
    }

    public Set<Integer> getPageIds() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
            FlagContract.COLUMN_PAGE_ID
        };
        Cursor cursor = db.query(
            FlagContract.TABLE_NAME,
            projection,
            null,
            null,
            null,
            null,
            null
        );
        // A set, so a page id repeated across rows appears once. An empty table gives an empty
        // set.
        Set<Integer> pageIds = new HashSet<>();
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                int value = cursor.getInt(cursor.getColumnIndex(FlagContract.COLUMN_PAGE_ID));
                pageIds.add(value);
                cursor.moveToNext();
            }
        }
        cursor.close();
        // Closing here means every later call reopens the database through the helper.
        db.close();
        return pageIds;
    }
}
