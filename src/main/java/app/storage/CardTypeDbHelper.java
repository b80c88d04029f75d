/*
 * Declares the card-type database: its file name, its table and column names, and the statement
 * that creates the table the first time the database is opened. CardTypeColumns exposes the names
 * so AdditionalCardTypeStore builds its queries and ContentValues against the same schema. The
 * version stays at 1 and the upgrade and downgrade hooks do nothing, so a change to createTableSql
 * reaches only databases that are created fresh.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class CardTypeDbHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;
    /**
     * Passed to SQLiteOpenHelper as the database file name.
     */
    public static final String databaseName = StringDecoder.decode(new byte[]{});

    /**
     * Fragments placed after the column names in createTableSql; their text is decoded once, when
     * the class loads.
     */
    private static final String integerType = StringDecoder.decode(new byte[]{});
    private static final String columnSeparator = StringDecoder.decode(new byte[]{});
    private static final String blobType = StringDecoder.decode(new byte[]{});
    private static final String space = StringDecoder.decode(new byte[]{});

    /**
     * Every name here must exist as a column in createTableSql, because the store projects all of
     * them and a missing column would make its query fail.
     */
    public static abstract class CardTypeColumns implements BaseColumns {
        public static final String tableName = StringDecoder.decode(new byte[]{});
        public static final String cardTypeId = StringDecoder.decode(new byte[]{});
        public static final String code = StringDecoder.decode(new byte[]{});
        public static final String name = StringDecoder.decode(new byte[]{});
        public static final String nameColor = StringDecoder.decode(new byte[]{});
        public static final String overallAndPositionColor = StringDecoder.decode(new byte[]{});
        public static final String propertiesColor = StringDecoder.decode(new byte[]{});
        public static final String sbPositionColor = StringDecoder.decode(new byte[]{});
        /**
         * bigCard and miniCard are the only columns followed by blobType in createTableSql; the
         * thirteen columns from code to smoke are each followed by columnSeparator.
         */
        public static final String bigCard = StringDecoder.decode(new byte[]{});
        public static final String miniCard = StringDecoder.decode(new byte[]{});

        public static final String bannerColor = StringDecoder.decode(new byte[]{});
        public static final String stepColor = StringDecoder.decode(new byte[]{});
        public static final String textColorBanner = StringDecoder.decode(new byte[]{});
        public static final String bannerText = StringDecoder.decode(new byte[]{});

        public static final String spark = StringDecoder.decode(new byte[]{});
        public static final String grain = StringDecoder.decode(new byte[]{});
        public static final String smoke = StringDecoder.decode(new byte[]{});
    }


    /**
     * Joined in order: a decoded prefix around the table name, cardTypeId with integerType, the
     * thirteen columns from code to smoke each with columnSeparator and space, then miniCard and
     * bigCard with blobType, and a decoded suffix. Only bigCard has no space after its fragment.
     */
    private static final String createTableSql =
            StringDecoder.decode(new byte[]{}) + CardTypeColumns.tableName + StringDecoder.decode(new byte[]{}) +

                    StringDecoder.decode(new byte[]{}) +

                    CardTypeColumns.cardTypeId + integerType + space +

                    CardTypeColumns.code + columnSeparator + space +
                    CardTypeColumns.name + columnSeparator + space +
                    CardTypeColumns.nameColor + columnSeparator + space +
                    CardTypeColumns.overallAndPositionColor + columnSeparator + space +
                    CardTypeColumns.propertiesColor + columnSeparator + space +
                    CardTypeColumns.sbPositionColor + columnSeparator + space +
                    CardTypeColumns.bannerColor + columnSeparator + space +
                    CardTypeColumns.stepColor + columnSeparator + space +
                    CardTypeColumns.textColorBanner + columnSeparator + space +
                    CardTypeColumns.bannerText + columnSeparator + space +
                    CardTypeColumns.spark + columnSeparator + space +
                    CardTypeColumns.grain + columnSeparator + space +
                    CardTypeColumns.smoke + columnSeparator + space +
                    CardTypeColumns.miniCard + blobType + space +
                    CardTypeColumns.bigCard + blobType +

                    StringDecoder.decode(new byte[]{});

    /**
     * The file is opened lazily: it is created and onCreate runs on the first getReadableDatabase
     * or getWritableDatabase call.
     */
    public CardTypeDbHelper(Context context) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called once, when no database file exists; a failure in the SQL surfaces from that first
        // open.
        db.execSQL(createTableSql);
    }

    /**
     * Empty, so raising DATABASE_VERSION would keep the old table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
