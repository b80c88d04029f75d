/*
 * Holds the table and column names that SquadDatabase uses to store saved squads; per-player
 * column names are formed by appending a 1-based slot number to COLUMN_PLAYER_PREFIX.
 */
package app.draft;

import android.provider.BaseColumns;

import text2.StringDecoder;

public abstract class SquadColumns implements BaseColumns {
    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_NAME = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_TITLE = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_RATING = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_PLAYER_PREFIX = StringDecoder.decode(new byte[]{});
    public static final String COLUMN_DATA = StringDecoder.decode(new byte[]{});
}
