/*
 * Declares the upgrade-pack database, whose single table stores each pack as its id, its JSON text
 * and an integer checksum, and creates that table on first open. With version 1 and empty upgrade
 * and downgrade hooks, an existing file keeps the schema it was created with.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class UpgradePackDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    public static final String databaseName = StringDecoder.decode(new byte[]{});

    private static final String integerType = StringDecoder.decode(new byte[]{});
    private static final String blobType = StringDecoder.decode(new byte[]{});
    private static final String textType = StringDecoder.decode(new byte[]{});
    private static final String space = StringDecoder.decode(new byte[]{});

    /**
     * Names shared with UpgradePackStore, which uses them in every query and insert.
     */
    public static abstract class UpgradePackColumns implements BaseColumns {
        public static final String tableName = StringDecoder.decode(new byte[]{});
        public static final String packId = StringDecoder.decode(new byte[]{});
        public static final String json = StringDecoder.decode(new byte[]{});
        public static final String checksum = StringDecoder.decode(new byte[]{});
    }

    /**
     * Column definitions in the order packId, json, checksum, each followed by its type fragment
     * and a space, then a closing clause built from decoded text around packId.
     */
    private static final String createTableSql =
            StringDecoder.decode(new byte[]{}) + UpgradePackColumns.tableName + StringDecoder.decode(new byte[]{}) +
                    StringDecoder.decode(new byte[]{}) +
                    UpgradePackColumns.packId + integerType + space +
                    UpgradePackColumns.json + textType + space +
                    UpgradePackColumns.checksum + integerType + space +
                    StringDecoder.decode(new byte[]{}) + UpgradePackColumns.packId + StringDecoder.decode(new byte[]{});

    public UpgradePackDbHelper(Context context) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only on the first open of a new database file.
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
