/*
 * Keeps a set of integer ids in the table from IdSetDatabaseHelper, loading all of them at once or
 * appending one per call. Each method opens and closes its own database handle.
 */
package app.clubs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.clubs.IdSetDatabaseHelper.IdSetColumns;

import java.util.HashSet;
import java.util.Set;

public class IdSetStore {
	private IdSetDatabaseHelper helper;

	public IdSetStore(Context context) {
		helper = new IdSetDatabaseHelper(context);
	}

	/**
	 * Unfiltered, unordered query; an empty table gives an empty set.
	 */
	public Set<Integer> loadIds() {
		SQLiteDatabase db = helper.getReadableDatabase();
		String[] columns = new String[] { IdSetColumns.idColumn };
		String selection = null;
		String[] selectionArgs = null;
		// extra params
		String groupBy = null;
		String having = null;
		String orderBy = null;
		Cursor cursor = db.query(IdSetColumns.tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
		Set<Integer> ids = new HashSet<Integer>();
		if(cursor.moveToFirst()) while(!cursor.isAfterLast()) {
			int id = cursor.getInt(cursor.getColumnIndex(IdSetColumns.idColumn));
			// A repeated value in the table collapses here into one set entry.
			ids.add(id);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return ids;
	}

	/**
	 * Returns insertOrThrow's row id narrowed to int; a failed insert throws SQLException rather
	 * than returning -1.
	 */
	public int addId(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(IdSetColumns.idColumn, id);
		long result = db.insertOrThrow(IdSetColumns.tableName, null, values);
		db.close();
		return (int) result;
	}
}
