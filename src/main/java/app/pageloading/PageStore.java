/*
 * Reads and writes page rows through PageDbHelper, opening and closing the database once per
 * operation. queryPages is the shared reader that turns cursor rows into PageRecord objects, and
 * hasPage and getAllPages build on it. getMarkedPageIds runs its own query filtered by owner.
 * savePage is the write path: it checks for an existing row by owner and page id, then either sets
 * that row's marked flag through markPage or inserts a new row through insertPage.
 */
package app.pageloading;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import text2.StringDecoder;

public class PageStore {

    private PageDbHelper dbHelper;

    public PageStore(Context context) {
        dbHelper = new PageDbHelper(context);
    }

    /**
     * The owner and page id filter applies only when pageId is non-null. With pageId null, as
     * getAllPages passes it, every row is read. onlyMarked drops unmarked rows in Java after they
     * are read, not in SQL.
     */
    private List<PageRecord> queryPages(Integer pageId, Integer ownerId, boolean onlyMarked) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
            PageContract.COLUMN_PAGE_ID,
            PageContract.COLUMN_OWNER_ID,
            PageContract.COLUMN_SORT_ORDER,
            PageContract.COLUMN_MARKED
        };
        String selection = null;
        String[] selectionArgs = null;

        if (pageId != null) {
            selection = PageContract.COLUMN_OWNER_ID + StringDecoder.decode(new byte[]{})
                    + PageContract.COLUMN_PAGE_ID + StringDecoder.decode(new byte[]{});
            selectionArgs = new String[] {String.valueOf(ownerId), String.valueOf(pageId)};
        }

        String orderBy = StringDecoder.decode(new byte[]{});

        Cursor cursor = db.query(
            PageContract.TABLE_NAME,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            orderBy
        );

        List<PageRecord> records = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                int pageIdValue = cursor.getInt(cursor.getColumnIndex(PageContract.COLUMN_PAGE_ID));
                int ownerIdValue = cursor.getInt(cursor.getColumnIndex(PageContract.COLUMN_OWNER_ID));
                int sortOrderValue = cursor.getInt(cursor.getColumnIndex(PageContract.COLUMN_SORT_ORDER));
                int markedValue = cursor.getInt(cursor.getColumnIndex(PageContract.COLUMN_MARKED));

                PageRecord record = new PageRecord();
                record.ownerId = ownerIdValue;
                record.pageId = pageIdValue;
                record.sortOrder = sortOrderValue;
                // Only a stored 1 counts as marked. A 0 or any other integer reads as false.
                record.marked = markedValue == 1;

                // Example: with onlyMarked true, a row with marked 0 is skipped, but the cursor
                // still advances below.
                if (!onlyMarked || record.marked) {
                    records.add(record);
                }

                cursor.moveToNext();
            }
        }

        cursor.close();
        // Closing the database here means each caller reopens it on its next operation.
        db.close();
        return records;
    }

    /**
     * Returns true when queryPages finds at least one row for this owner and page id, marked or
     * not, because onlyMarked is false.
     */
    private boolean hasPage(int pageId, int ownerId) {
        List<PageRecord> records = queryPages(pageId, ownerId, false);
        return records.size() > 0;
    }

    private int insertPage(int pageId, int ownerId, boolean sortOrder) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PageContract.COLUMN_PAGE_ID, pageId);
        values.put(PageContract.COLUMN_OWNER_ID, ownerId);
        // The boolean is stored as 1 or 0 in the sort order column.
        values.put(PageContract.COLUMN_SORT_ORDER, sortOrder ? 1 : 0);
        // the marked flag is always the opposite of the sort order flag
        values.put(PageContract.COLUMN_MARKED, sortOrder ? 0 : 1);

        // insertOrThrow raises SQLException on a failed insert instead of returning -1. The
        // returned row id is narrowed to int.
        long inserted = db.insertOrThrow(PageContract.TABLE_NAME, null, values);
        db.close();
        return (int) inserted;
    }

    /**
     * Sets marked to 1 on rows that match both owner and page id and leaves the other columns
     * unchanged.
     */
    private void markPage(int pageId, int ownerId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(PageContract.COLUMN_MARKED, 1);

        String selection = PageContract.COLUMN_OWNER_ID + StringDecoder.decode(new byte[]{})
                + PageContract.COLUMN_PAGE_ID + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(ownerId), String.valueOf(pageId)};

        // Every matching row is updated. If no row matches, nothing changes and no error is
        // raised.
        db.update(PageContract.TABLE_NAME, values, selection, selectionArgs);
        db.close();
    }

    /**
     * Reads every row and keeps only the marked ones, because the null pageId skips the filter and
     * onlyMarked is true.
     */
    public List<PageRecord> getAllPages() {
        return queryPages(null, null, true);
    }

    /**
     * Filters by owner in SQL and by marked value in Java, collecting page ids into a set so
     * repeats collapse. An owner with no marked rows gives an empty set.
     */
    public Set<Integer> getMarkedPageIds(int ownerId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
            PageContract.COLUMN_PAGE_ID,
            PageContract.COLUMN_MARKED
        };
        String selection = PageContract.COLUMN_OWNER_ID + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(ownerId)};

        Cursor cursor = db.query(
            PageContract.TABLE_NAME,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            null
        );

        Set<Integer> markedPageIds = new HashSet<>();
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                int pageIdValue = cursor.getInt(cursor.getColumnIndex(PageContract.COLUMN_PAGE_ID));
                int markedValue = cursor.getInt(cursor.getColumnIndex(PageContract.COLUMN_MARKED));
                if (markedValue == 1) {
                    markedPageIds.add(pageIdValue);
                }
                cursor.moveToNext();
            }
        }

        cursor.close();
        db.close();
        return markedPageIds;
    }

    // Marks an existing entry, or inserts a new marked one.
    public void savePage(int pageId, int ownerId) {
        // The check and the write use separate database opens, so the branch depends on what
        // hasPage saw at its own call.
        if (hasPage(pageId, ownerId)) {
            markPage(pageId, ownerId);
        } else {
            // Passing false stores sort order 0 and, by insertPage's rule, marked 1. Example:
            // savePage(7, 3) on an empty table inserts page 7, owner 3, sort order 0, marked 1.
            insertPage(pageId, ownerId, false);
        }
    }
}
