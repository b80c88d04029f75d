/*
 * Creates and opens the local SQLite database that holds per-player stats in one table whose name
 * and column names live in StatsColumns. The statement run in onCreate is assembled from those
 * names plus separator and type fragments. SQLiteOpenHelper calls onCreate only when the database
 * is first made. The version is fixed at 1 and the upgrade and downgrade hooks are empty, so the
 * existing table is not changed by them.
 */
package app.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class StatsDbHelper extends SQLiteOpenHelper {
    public static final String databaseName = text2.StringDecoder.decode(new byte[]{});

    private static final String separator = text2.StringDecoder.decode(new byte[]{});
    private static final String primaryKeyClause = text2.StringDecoder.decode(new byte[]{});

    private static final String integerType = text2.StringDecoder.decode(new byte[]{});

    /**
     * Columns appear in the order player id, yellow cards, red cards, appearances, goals, assists,
     * score. Each name is followed by the separator and integerType fragments, and a closing
     * clause names the player id column again.
     */
    private static final String createTableSql =
            text2.StringDecoder.decode(new byte[]{}) + StatsColumns.tableName + text2.StringDecoder.decode(new byte[]{}) + StatsColumns.playerIdColumn +
                    separator
                    + integerType + StatsColumns.yellowCardsColumn +
                    separator
                    + integerType + StatsColumns.redCardsColumn +
                    separator
                    + integerType + StatsColumns.appearancesColumn +
                    separator
                    + integerType + StatsColumns.goalsColumn +
                    separator
                    + integerType + StatsColumns.assistsColumn +
                    separator
                    + integerType + StatsColumns.scoreColumn +
                    separator
                    + integerType + text2.StringDecoder.decode(new byte[]{}) + StatsColumns.playerIdColumn +text2.StringDecoder.decode(new byte[]{});


    public StatsDbHelper(Context context) {
        // A null cursor factory selects the default. The framework compares version 1 with the
        // stored version to choose between onCreate, onUpgrade and onDowngrade.
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Holds the table and column names shared by the create statement and PlayerStatsDao's
     * queries. BaseColumns adds _ID and _COUNT names, which the create statement above does not
     * use.
     */
    public static abstract class StatsColumns implements BaseColumns {
        public static final String tableName = text2.StringDecoder.decode(new byte[]{});

        public static final String playerIdColumn = text2.StringDecoder.decode(new byte[]{});
        public static final String yellowCardsColumn = text2.StringDecoder.decode(new byte[]{});
        public static final String redCardsColumn = text2.StringDecoder.decode(new byte[]{});
        public static final String appearancesColumn = text2.StringDecoder.decode(new byte[]{});
        public static final String goalsColumn = text2.StringDecoder.decode(new byte[]{});
        public static final String assistsColumn = text2.StringDecoder.decode(new byte[]{});
        public static final String scoreColumn = text2.StringDecoder.decode(new byte[]{});
    }

}
