/*
 * Creates and opens the SQLite database that PlayerStatsStore reads and writes. Every name and SQL
 * fragment comes from StringDecoder when the class loads, and they are joined into one create
 * statement. SQLiteOpenHelper runs that statement once, when the database file is first created.
 * The schema stays at version 1 and has no migration steps.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

/**
 * Schema for the per-player rows: one row per player per lineup, identified by
 * {@link PlayerStatsColumns#COLUMN_LINEUP_ID} and {@link PlayerStatsColumns#COLUMN_PLAYER_ID}.
 */
public class PlayerStatsDbHelper extends SQLiteOpenHelper {
    /**
     * File name passed to SQLiteOpenHelper; each PlayerStatsStore opens the database under this
     * name through its own helper.
     */
    public static final String DB_NAME = StringDecoder.decode(new byte[]{});

    /**
     * COMMA and SPACE are joined between consecutive column names in CREATE_TABLE_SQL.
     */
    private static final String COMMA = StringDecoder.decode(new byte[]{});
    private static final String EQUALS = StringDecoder.decode(new byte[]{});
    private static final String SPACE = StringDecoder.decode(new byte[]{});

    /**
     * Column names shared by the create statement and every PlayerStatsStore query; BaseColumns
     * adds the standard _ID and _COUNT constants.
     */
    public static abstract class PlayerStatsColumns implements BaseColumns {
        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_PLAYER_ID = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_LINEUP_ID = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_STARTER = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_SUBBED = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_GOALS = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_YELLOW_CARDS = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_RED_CARDS = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_INJURED = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_MINUTES = StringDecoder.decode(new byte[]{});
    }

    /**
     * Lists the nine columns joined only by COMMA and SPACE, with no fragment between a name and
     * its separator. After the last column, the lineup id and player id names appear once more, in
     * that order, between further decoded fragments.
     */
    private static final String CREATE_TABLE_SQL = StringDecoder.decode(new byte[]{}) +
            PlayerStatsColumns.TABLE_NAME + StringDecoder.decode(new byte[]{}) +
            PlayerStatsColumns.COLUMN_PLAYER_ID + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_LINEUP_ID + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_STARTER + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_SUBBED + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_GOALS + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_YELLOW_CARDS + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_RED_CARDS + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_INJURED + COMMA + SPACE +
            PlayerStatsColumns.COLUMN_MINUTES + COMMA + SPACE + StringDecoder.decode(new byte[]{}) +
            PlayerStatsColumns.COLUMN_LINEUP_ID + StringDecoder.decode(new byte[]{}) +
            PlayerStatsColumns.COLUMN_PLAYER_ID + StringDecoder.decode(new byte[]{});

    public PlayerStatsDbHelper(Context context) {
        // Version 1 with the default cursor factory. The first getReadableDatabase or
        // getWritableDatabase call on a missing file triggers onCreate.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Empty body: a higher version number opens the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The empty override replaces the base class default, which throws when the stored version is
     * higher than the one requested.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
