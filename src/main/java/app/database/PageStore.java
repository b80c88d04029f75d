/*
 * Reads and writes per-page selection state in the table defined by PageDbHelper. getEntries is
 * the general reader, returning every row or the rows of one book, and getSelectedPages and
 * getAllSelected filter its result in memory on the selected flag; findPage looks up a single book
 * and page. savePage replaces the row for a book and page by deleting before inserting. Each
 * database call opens the database through the helper and closes it before returning.
 */
package app.database;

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

    private PageDbHelper helper;

    public PageStore(final Context context) {
        helper = new PageDbHelper(context);
    }

    /**
     * ブック ID を指定して選択状態のページを取得する。
     *
     * @param bookId ブック ID
     * @return 選択状態のページ
     */
    public Set<Integer> getSelectedPages(final int bookId) {
        final List<PageEntry> entries = getEntries(bookId);
        final Set<Integer> result = new HashSet<>();
        // Pages go into a set, so several rows for the same page of this book count once; a book
        // with no rows, or none selected, gives an empty set.
        for (final PageEntry entry : entries) {
            if (entry.selected) {
                result.add(entry.page);
            }
        }
        return result;
    }

    /**
     * 選択状態の項目をすべて取得する。
     *
     * @return 選択状態の項目
     */
    public List<PageEntry> getAllSelected() {
        // Passing null makes getEntries drop the filter, so rows from every book are read and
        // filtered here.
        final List<PageEntry> entries = getEntries(null);
        final List<PageEntry> result = new ArrayList<>();
        for (final PageEntry entry : entries) {
            if (entry.selected) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * ブック ID とページを指定して項目を取得する。
     *
     * @param bookId ブック ID
     * @param page ページ
     * @return 最初に見つかった項目。見つからない場合は {@code null}
     */
    public PageEntry findPage(final int bookId, final int page) {
        final SQLiteDatabase db = helper.getReadableDatabase();

        final String[] projection = new String[] { PageDbHelper.PageColumns.COLUMN_BOOK_ID,
                PageDbHelper.PageColumns.COLUMN_PAGE, PageDbHelper.PageColumns.COLUMN_SELECTED };
        @SuppressWarnings("SpellCheckingInspection") final String whereClause = PageDbHelper.PageColumns.COLUMN_BOOK_ID + StringDecoder.decode(new byte[]{}) + PageDbHelper.PageColumns.COLUMN_PAGE + StringDecoder.decode(new byte[]{});
        // Bound to whereClause in this order, book ID then page, the same order in which the two
        // columns appear in the clause.
        final String[] whereValues = new String[] { String.valueOf(bookId), String.valueOf(page) };
        final Cursor c = db.query(PageDbHelper.PageColumns.TABLE_NAME, projection, whereClause, whereValues, null, null, null);

        PageEntry entry = null;
        // Only the first matching row is read; when no row matches, moveToFirst is false and null
        // is returned.
        if (c.moveToFirst() && !c.isAfterLast()) {
            final int fbookId = c.getInt(c.getColumnIndex(PageDbHelper.PageColumns.COLUMN_BOOK_ID));
            final int fpage = c.getInt(c.getColumnIndex(PageDbHelper.PageColumns.COLUMN_PAGE));
            final int fselected = c.getInt(c.getColumnIndex(PageDbHelper.PageColumns.COLUMN_SELECTED));

            entry = new PageEntry();
            entry.page = fpage;
            entry.bookId = fbookId;
            // Only a stored 1 counts as selected; savePage writes 1 or 0, so any other value reads
            // as false.
            entry.selected = (fselected == 1);

            c.moveToNext();
        }

        c.close();
        db.close();
        return entry;
    }

    /**
     * ブック ID を指定して項目を全て取得する。
     *
     * @param bookId ブック ID。{@code null} を指定した場合には全ての項目を取得する。
     * @return 項目
     */
    public List<PageEntry> getEntries(final Integer bookId) {
        final SQLiteDatabase db = helper.getReadableDatabase();

        final String[] projection = new String[] { PageDbHelper.PageColumns.COLUMN_BOOK_ID,
                PageDbHelper.PageColumns.COLUMN_PAGE, PageDbHelper.PageColumns.COLUMN_SELECTED };

        final String selection;
        final String[] selectionValues;
        // A null bookId leaves both the selection and its arguments null, which the query treats
        // as no filter and returns all rows.
        if (bookId != null) {
            selection = PageDbHelper.PageColumns.COLUMN_BOOK_ID + StringDecoder.decode(new byte[]{});
            selectionValues = new String[] { String.valueOf(bookId) };
        } else {
            selection = null;
            selectionValues = null;
        }

        final Cursor c = db.query(PageDbHelper.PageColumns.TABLE_NAME, projection, selection, selectionValues, null, null, null);

        final List<PageEntry> result = new ArrayList<>();
        // moveToFirst is false on an empty result, giving an empty list; column indexes are looked
        // up again for every row.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                final int fbookId = c.getInt(c.getColumnIndex(PageDbHelper.PageColumns.COLUMN_BOOK_ID));
                final int fpage = c.getInt(c.getColumnIndex(PageDbHelper.PageColumns.COLUMN_PAGE));
                final int fselected = c.getInt(c.getColumnIndex(PageDbHelper.PageColumns.COLUMN_SELECTED));

                final PageEntry entry = new PageEntry();
                entry.page = fpage;
                entry.bookId = fbookId;
                entry.selected = (fselected == 1);
                result.add(entry);
                c.moveToNext();
            }
        }

        c.close();
        db.close();
        return result;
    }

    /**
     * ページの選択状態を保存する。
     *
     * @param page ページ
     * @param bookId ブック ID
     * @param selected 選択されているかどうか
     */
    public void savePage(final int page, final int bookId, final boolean selected) {
        final SQLiteDatabase db = helper.getWritableDatabase();

        // 同じ項目の既存行を削除

        @SuppressWarnings("SpellCheckingInspection") final String whereClause = PageDbHelper.PageColumns.COLUMN_BOOK_ID + StringDecoder.decode(new byte[]{}) + PageDbHelper.PageColumns.COLUMN_PAGE
                + StringDecoder.decode(new byte[]{});
        final String[] whereValues = new String[] { String.valueOf(bookId),
                String.valueOf(page) };
        // Removes every existing row for this book and page first, so after the insert below
        // exactly one row holds its current state and findPage's first match is that row.
        db.delete(PageDbHelper.PageColumns.TABLE_NAME, whereClause, whereValues);

        // 新しい行を追加

        final ContentValues values = new ContentValues();
        values.put(PageDbHelper.PageColumns.COLUMN_PAGE, page);
        values.put(PageDbHelper.PageColumns.COLUMN_BOOK_ID, bookId);
        // The flag is stored as an integer, 1 for selected and 0 otherwise, which the readers turn
        // back into a boolean.
        values.put(PageDbHelper.PageColumns.COLUMN_SELECTED, selected ? 1 : 0);

        // A failed insert throws an SQLException rather than returning -1.
        db.insertOrThrow(PageDbHelper.PageColumns.TABLE_NAME, null, values);
        db.close();
    }
}
