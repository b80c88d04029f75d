/*
 * Defines the SQLite schema for saved kits and opens their database. A static block assembles the
 * CREATE statement from decoded text pieces and the nested column constants, and onCreate runs
 * that statement once, when the database file is first made. The schema version is fixed at 1, and
 * the upgrade and downgrade hooks do nothing, so no migration step ever runs.
 */
package app.kit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class KitDatabaseHelper extends SQLiteOpenHelper {
    private static final String createSql;
    /**
     * This is also passed to the constructor as the database name, so it decides which file
     * SQLiteOpenHelper opens.
     */
    public static final String tableName;
    private static final String sqlColumnType = StringDecoder.decode(new byte[]{});
    private static final String sqlSuffix = StringDecoder.decode(new byte[]{});
    private static final String sqlIdPart = StringDecoder.decode(new byte[]{});
    private static final String sqlPrefix = StringDecoder.decode(new byte[]{});

    /**
     * Holds the table and column names that KitRepository also uses; as a BaseColumns subclass it
     * inherits the standard _ID constant.
     */
    public static abstract class KitTableColumns implements BaseColumns {
        public static final String nameColumn;
        public static final String tableName;

        static {
            tableName = StringDecoder.decode(new byte[]{});
            nameColumn = StringDecoder.decode(new byte[]{});
        }
    }

    static {
        tableName = StringDecoder.decode(new byte[]{});
        // Reading KitTableColumns constants here runs that class's static block first, so its
        // table and column names are set before they are joined into the statement.
        createSql = StringDecoder.decode(new byte[]{}) + KitTableColumns.tableName + StringDecoder.decode(new byte[]{}) + "" + StringDecoder.decode(new byte[]{}) + KitTableColumns.nameColumn + sqlColumnType + StringDecoder.decode(new byte[]{});
    }

    public KitDatabaseHelper(Context context) {
        super(context, tableName, null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
