/*
 * Holds the table and column names for the key/value cache table, each decoded once when the class
 * loads.
 */
package app.activity;

import android.provider.BaseColumns;

import text2.StringDecoder;

public abstract class CacheContract implements BaseColumns
{
    public static final String COLUMN_VALUE = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_KEY = StringDecoder.decode(new byte[]{});
    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});

}
