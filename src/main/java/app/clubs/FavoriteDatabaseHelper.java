/*
 * Opens the favorites SQLite database at schema version 1 and creates its single table on first
 * open by running createTableSql. Table and column names live in FavoriteColumns and are shared
 * with FavoriteDao, so renaming one here changes both the schema and every query.
 */
package app.clubs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import text2.StringDecoder;

public class FavoriteDatabaseHelper extends SQLiteOpenHelper {
	public final static String databaseName = StringDecoder.decode(new byte[]{});
	private static final String columnType = StringDecoder.decode(new byte[]{});
	private static final String constraint = StringDecoder.decode(new byte[]{});
	private static final String separator = StringDecoder.decode(new byte[]{});
	/**
	 * Assembled from decoded fragments and column names: the id, comic id and favorite columns
	 * share columnType, title takes constraint, and a closing group names the comic id column then
	 * the id column.
	 */
	private final static String createTableSql =
		StringDecoder.decode(new byte[]{}) +
		FavoriteColumns.tableName +
		StringDecoder.decode(new byte[]{}) +
		"" +
		StringDecoder.decode(new byte[]{}) +
		FavoriteColumns.idColumn + columnType + separator +
		FavoriteColumns.comicIdColumn + columnType + separator +
		FavoriteColumns.titleColumn + constraint + separator +
		FavoriteColumns.favoriteColumn + columnType + separator +
		StringDecoder.decode(new byte[]{}) +
		FavoriteColumns.comicIdColumn + separator + FavoriteColumns.idColumn +
		StringDecoder.decode(new byte[]{}) +
		StringDecoder.decode(new byte[]{})
	;
	/**
	 * Abstract holder of name constants only, read by createTableSql and by FavoriteDao queries.
	 */
	public abstract static class FavoriteColumns implements BaseColumns {
		public final static String tableName = StringDecoder.decode(new byte[]{});
		public final static String idColumn = StringDecoder.decode(new byte[]{});
		public final static String comicIdColumn = StringDecoder.decode(new byte[]{});
		public final static String titleColumn = StringDecoder.decode(new byte[]{});
		public final static String favoriteColumn = StringDecoder.decode(new byte[]{});
	}
	public FavoriteDatabaseHelper(Context context) {
		super(context, databaseName, null, 1);
	}
	@Override public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableSql);
	}
	/**
	 * With the version fixed at 1 these do nothing; overriding onDowngrade also replaces the
	 * default, which throws when the stored version is higher.
	 */
	@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	@Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
