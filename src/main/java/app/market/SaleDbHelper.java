/*
 * Opens the local SQLite database that holds sale ids, at schema version 1, and creates its single
 * table when the database is first created. Table, column and statement text are decoded when the
 * class loads. createTableSql is joined from decoded fragments around the table and id column
 * names. Upgrade and downgrade do nothing, so an existing table is kept as it is.
 */
package app.market;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class SaleDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = StringDecoder.decode(new byte[]{});
    private static final String primaryKeyClause = StringDecoder.decode(new byte[]{});
    private static final String columnsClause = StringDecoder.decode(new byte[]{});
    private static final String createTableSql = StringDecoder.decode(new byte[]{}) +
            SaleColumns.TABLE_NAME +
            StringDecoder.decode(new byte[]{}) +
            StringDecoder.decode(new byte[]{}) +
            SaleColumns.ID_COLUMN +
            primaryKeyClause +
            columnsClause +
            StringDecoder.decode(new byte[]{}) +
            SaleColumns.ID_COLUMN +
            StringDecoder.decode(new byte[]{}) +
            StringDecoder.decode(new byte[]{});

    public SaleDbHelper(Context context) {
        // Passes no cursor factory and version 1; SQLiteOpenHelper calls onCreate only when it
        // creates the database.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int fromVersion, int toVersion) {
    }

    /**
     * An empty override replaces SQLiteOpenHelper's default, which throws on a downgrade, so
     * opening still succeeds.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Holds the column names for the table; implementing BaseColumns also brings in the standard
     * _ID and _COUNT names.
     */
    public static abstract class SaleColumns implements BaseColumns {
        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String ID_COLUMN = StringDecoder.decode(new byte[]{});
    }

}
