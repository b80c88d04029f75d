/*
 * Defines and creates the SQLite database that records, per book and page, whether that page is
 * selected. Table and column names and all SQL fragments are static strings from StringDecoder,
 * and PageStore builds its queries from the same column constants. onCreate creates the table
 * once, when the file is new, and the fixed version 1 means the empty upgrade and downgrade hooks
 * leave it untouched.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class PageDbHelper extends SQLiteOpenHelper {

    public static abstract class PageColumns implements BaseColumns {

        public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
        @SuppressWarnings("SpellCheckingInspection")
        public static final String COLUMN_BOOK_ID = StringDecoder.decode(new byte[]{});
        @SuppressWarnings("SpellCheckingInspection")
        public static final String COLUMN_PAGE = StringDecoder.decode(new byte[]{});
        public static final String COLUMN_SELECTED = StringDecoder.decode(new byte[]{});

    }

    public static final String DB_NAME = StringDecoder.decode(new byte[]{});

    private static final String SQL_SEPARATOR = StringDecoder.decode(new byte[]{});
    @SuppressWarnings("SpellCheckingInspection")
    private static final String SQL_TYPE_INTEGER = StringDecoder.decode(new byte[]{});
    private static final String SQL_COLUMN_DEF = StringDecoder.decode(new byte[]{});
    /**
     * Lists the book ID, page and selected columns, each followed by SQL_SEPARATOR and
     * SQL_COLUMN_DEF, then a trailing clause naming page and book ID joined by SQL_COLUMN_DEF, all
     * wrapped in StringDecoder fragments.
     */
    private static final String CREATE_SQL = StringDecoder.decode(new byte[]{}) + PageColumns.TABLE_NAME + StringDecoder.decode(new byte[]{})
            + StringDecoder.decode(new byte[]{}) + PageColumns.COLUMN_BOOK_ID + SQL_SEPARATOR + SQL_COLUMN_DEF + PageColumns.COLUMN_PAGE + SQL_SEPARATOR + SQL_COLUMN_DEF + PageColumns.COLUMN_SELECTED + SQL_SEPARATOR + SQL_COLUMN_DEF +
            StringDecoder.decode(new byte[]{}) + PageColumns.COLUMN_PAGE + SQL_COLUMN_DEF + PageColumns.COLUMN_BOOK_ID + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});

    public PageDbHelper(final Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
