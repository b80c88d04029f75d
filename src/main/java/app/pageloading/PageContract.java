/*
 * Names the page table and its four columns (owner id, page id, sort order and marked flag), which
 * PageDbHelper creates and PageStore queries, inserts and updates.
 */
package app.pageloading;

import android.provider.BaseColumns;

import text2.StringDecoder;

public abstract class PageContract implements BaseColumns {
    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_OWNER_ID = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_PAGE_ID = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_SORT_ORDER = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_MARKED = StringDecoder.decode(new byte[]{});
}
