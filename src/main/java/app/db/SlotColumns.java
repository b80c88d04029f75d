/*
 * Column-name constants for the slot table, used by SlotDbHelper's create statement and by every
 * SlotStore insert, delete and query.
 */
package app.db;

import android.provider.BaseColumns;

import text2.StringDecoder;

/**
 * Column names for {@link SlotDbHelper}.
 */
public abstract class SlotColumns implements BaseColumns {
    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_ID = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_LINEUP_ID = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_PLAYER_ID = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_AMOUNT = StringDecoder.decode(new byte[]{});
}
