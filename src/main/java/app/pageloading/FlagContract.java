/*
 * Holds the table and column names that FlagDbHelper and FlagStore use to build and read the flag
 * table.
 */
package app.pageloading;

import android.provider.BaseColumns;

import text2.StringDecoder;

public abstract class FlagContract implements BaseColumns {
    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_PAGE_ID = StringDecoder.decode(new byte[]{});
}
