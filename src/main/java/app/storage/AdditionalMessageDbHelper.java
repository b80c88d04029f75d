/*
 * Declares the SQLite database and table that hold a message image and link, and creates the table
 * on first open. The version stays at 1 and both the upgrade and downgrade hooks are empty, so
 * changing the version would leave an existing table as it is.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class AdditionalMessageDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    public static final String databaseName = StringDecoder.decode(new byte[]{});

    private static final String blobType = StringDecoder.decode(new byte[]{});
    private static final String textType = StringDecoder.decode(new byte[]{});
    private static final String closingParen = StringDecoder.decode(new byte[]{});
    private static final String space = StringDecoder.decode(new byte[]{});

    /**
     * Table and column names used by the store for its queries and ContentValues.
     */
    public static abstract class AdditionalMessageColumns implements BaseColumns {
        public static final String tableName = StringDecoder.decode(new byte[]{});
        public static final String messageImg = StringDecoder.decode(new byte[]{});
        public static final String messageLink = StringDecoder.decode(new byte[]{});
    }


    /**
     * Built from decoded fragments around the names, with the link column followed by textType and
     * the image column by closingParen; the pieces must join into one valid SQL statement or
     * onCreate throws on first open.
     */
    private static final String createTableSql =
            StringDecoder.decode(new byte[]{}) + AdditionalMessageColumns.tableName + StringDecoder.decode(new byte[]{}) +
                    StringDecoder.decode(new byte[]{}) +
                    AdditionalMessageColumns.messageLink + textType + space +
                    AdditionalMessageColumns.messageImg + closingParen +
                    StringDecoder.decode(new byte[]{});

    public AdditionalMessageDbHelper(Context context) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist.
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
