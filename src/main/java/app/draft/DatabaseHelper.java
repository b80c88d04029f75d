/*
 * Builds, once when the class loads, the SQL statement that creates one squad table from
 * StringDecoder strings and SquadColumns names, and hands it to SQLiteOpenHelper. The constructor
 * registers the database under databaseName at schema version 1. The framework runs onCreate,
 * which executes the stored statement, the first time the database file is opened and does not yet
 * exist. The upgrade and downgrade callbacks leave the schema and stored rows untouched.
 */
package app.draft;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import text2.StringDecoder;

/**
 * No file is opened until a caller asks this helper for a readable or writable database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Public so other code can use the same file name that the constructor passes to the
     * framework; it is computed once, during class initialization.
     */
    public static final String databaseName = StringDecoder.decode(new byte[] {});

    /**
     * These punctuation fragments are shared by every column entry. They are declared above the
     * static block because Java runs static initializers in textual order, so the block reads them
     * already assigned.
     */
    private static final String sqlSpace = StringDecoder.decode(new byte[] {});
    private static final String sqlComma = StringDecoder.decode(new byte[] {});
    private static final String columnSuffix = StringDecoder.decode(new byte[] {});
    private static final String columnSeparator = StringDecoder.decode(new byte[] {});
    /**
     * Assigned only in the static block and reused unchanged by every onCreate call.
     */
    private static final String createTableSql;

    static {
        // These locals are used only once each in the statement.
        String createTablePrefix = StringDecoder.decode(new byte[] {});
        String tableName = SquadColumns.TABLE_NAME;
        String tableOpen = StringDecoder.decode(new byte[] {});
        String columnsOpen = StringDecoder.decode(new byte[] {});

        // Copying the names from SquadColumns keeps the created columns matched to the constants
        // that other code reads and writes by.
        String columnName = SquadColumns.COLUMN_NAME;
        String columnTitle = SquadColumns.COLUMN_TITLE;
        String columnRating = SquadColumns.COLUMN_RATING;
        String columnData = SquadColumns.COLUMN_DATA;
        // The player prefix is reused for each player column, and each name is completed by its
        // own decoded fragment. The first run of player columns ends each entry with sqlSpace, as
        // the rating column does, and the later run uses sqlComma. Every entry but the last is
        // followed by columnSeparator, and a closing fragment ends the statement. For example, the
        // statement opens with createTablePrefix, TABLE_NAME, tableOpen and columnsOpen, then
        // COLUMN_NAME, columnSuffix and columnSeparator.
        String columnPlayerPrefix = SquadColumns.COLUMN_PLAYER_PREFIX;

        // Table definition assembled from decoded fragments and the column names
        createTableSql = createTablePrefix
                + tableName
                + tableOpen
                + ""
                + columnsOpen
                + columnName
                + columnSuffix
                + columnSeparator
                + columnTitle
                + columnSuffix
                + columnSeparator
                + columnRating
                + sqlSpace
                + columnSeparator
                + columnData
                + columnSuffix
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlSpace
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + columnSeparator
                + columnPlayerPrefix
                + StringDecoder.decode(new byte[] {})
                + sqlComma
                + StringDecoder.decode(new byte[] {});
    }

    /**
     * A null cursor factory makes queries use the default cursor. The framework compares version 1
     * with the version stored in the file to choose between onCreate, onUpgrade and onDowngrade.
     */
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so editing createTableSql does not
        // change a database file that already exists.
        db.execSQL(createTableSql);
    }

    /**
     * Reached only when the constructor's version rises above the one stored in the file. The
     * empty body leaves existing tables and rows as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * Overriding with an empty body replaces the framework default, which throws. Opening a file
     * whose stored version is higher therefore proceeds without changing the schema.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
