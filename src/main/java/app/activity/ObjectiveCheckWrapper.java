package app.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public class ObjectiveCheckWrapper
{
	private CacheDbHelper dbHelper;

	public ObjectiveCheckWrapper(Context context) {
		dbHelper = new CacheDbHelper(context);
	}

	public Set<CacheEntry> queryEntries() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String[] projection = {
				CacheContract.COLUMN_KEY,
				CacheContract.COLUMN_VALUE
		};


		// How you want the results sorted in the resulting Cursor
		String sortOrder = null;

		Cursor cursor = db.query(
				CacheContract.TABLE_NAME,                     // The table to query
				projection,                               // The array of columns to return (pass null to get all)
				null,                                // The columns for the WHERE clause
				null,                            // The values for the WHERE clause
				null,                                     // don't group the rows
				null,                                     // don't filter by row groups
				sortOrder                                 // The sort order
		);

		Set<CacheEntry> entryList = new HashSet<>();

		if (cursor.moveToFirst()) {
			while (cursor.isAfterLast() == false) {
				CacheEntry entry = new CacheEntry();
				String key = cursor.getString(cursor.getColumnIndex(CacheContract.COLUMN_KEY));
				String value = cursor.getString(cursor.getColumnIndex(CacheContract.COLUMN_VALUE));
				entry.key = key;
				entry.value = value;
				entryList.add(entry);
				cursor.moveToNext();
			}
		}
		cursor.close();
		db.close();

		return entryList;
	}

	public int insertEntry(String key, String value) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(CacheContract.COLUMN_VALUE, value);
		values.put(CacheContract.COLUMN_KEY, key);

		long newRowId = db.insertOrThrow(CacheContract.TABLE_NAME, null, values);
		db.close();
		return (int)newRowId;
	}
}
