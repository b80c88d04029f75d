/*
 * Opens the SQLite database that holds achievement progress counters as rows with a key column and
 * a value column. onCreate creates the table once, from a statement assembled out of the
 * ProgressColumns names and type strings. With the schema version fixed at 1, no migration step
 * runs.
 */
package achievements;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class AchievementProgressDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});
    private static final String keyType = StringDecoder.decode(new byte[]{});
    private static final String valueType = StringDecoder.decode(new byte[]{});
    private static final String unusedSuffix = StringDecoder.decode(new byte[]{});
    private static final String CREATE_TABLE_SQL = StringDecoder.decode(new byte[]{}) + ProgressColumns.TABLE_NAME + StringDecoder.decode(new byte[]{}) + "" + StringDecoder.decode(new byte[]{}) + ProgressColumns.KEY_COLUMN + valueType + unusedSuffix + ProgressColumns.VALUE_COLUMN + keyType + unusedSuffix + StringDecoder.decode(new byte[]{}) + ProgressColumns.KEY_COLUMN + StringDecoder.decode(new byte[]{});

    public AchievementProgressDbHelper(Context context) {
        // Schema version 1 with the default cursor factory, which is passed as null.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The empty override stops SQLiteOpenHelper's default behaviour of throwing when the stored
     * version is higher than 1.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Table and column names shared with AchievementProgressStore. BaseColumns adds the _ID and
     * _COUNT names.
     */
    public static abstract class ProgressColumns implements BaseColumns {
        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String KEY_COLUMN = StringDecoder.decode(new byte[]{});
        public static final String VALUE_COLUMN = StringDecoder.decode(new byte[]{});
    }
}
