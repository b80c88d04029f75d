/*
 * Reads and writes favorite records through FavoriteDatabaseHelper and maps each row to a Favorite
 * whose id field holds the stored status value. Each method opens its own database handle and
 * closes it before returning, so no connection is shared between calls and calls need no order.
 * queryFavorites maps rows for both list methods, which then keep only rows whose favorite flag is
 * set. saveFavorite replaces a record by deleting the matching status and comic pair before
 * inserting the new values.
 */
package app.clubs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.clubs.FavoriteDatabaseHelper.FavoriteColumns;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import text2.StringDecoder;

public class FavoriteDao {
	/**
	 * Built once per DAO; every method asks it for a fresh readable or writable handle.
	 */
	private FavoriteDatabaseHelper helper;

	public FavoriteDao(Context context) {
		helper = new FavoriteDatabaseHelper(context);
	}

	/**
	 * Returns the comic ids of favorited rows with this status; a repeated comic id collapses in
	 * the set, and no matching row gives an empty set.
	 */
	public Set<Integer> loadComicIds(int status){
		List<Favorite> fs = queryFavorites(status);
		Set<Integer> ids = new HashSet<Integer>();
		for(Favorite f: fs){
			if(f.favorite) ids.add(f.comicId);
		}
		return ids;
	}

	/**
	 * Passing null skips the status filter, so rows of every status are read and only the
	 * non-favorite ones dropped.
	 */
	public List<Favorite> loadFavorites(){
		List<Favorite> fs = queryFavorites(null);
		List<Favorite> result = new ArrayList<Favorite>();
		for(Favorite f: fs){
			if(f.favorite) result.add(f);
		}
		return result;
	}

	public Favorite findByIdAndComic(int status, int comicId){
		SQLiteDatabase db = helper.getReadableDatabase();
		String[] columns = new String[] { FavoriteColumns.idColumn, FavoriteColumns.comicIdColumn, FavoriteColumns.titleColumn, FavoriteColumns.favoriteColumn };
		// The selection takes two arguments, bound in order as status then comicId to match
		// selectionArgs below.
		String selection = FavoriteColumns.idColumn + StringDecoder.decode(new byte[]{}) + FavoriteColumns.comicIdColumn + StringDecoder.decode(new byte[]{});
		String[] selectionArgs = new String[]{ String.valueOf(status), String.valueOf(comicId) };
		String groupBy = null;
		String having = null;
		String orderBy = null;
		Cursor cursor = db.query(FavoriteColumns.tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
		Favorite f = null;
		// Only the first matching row is read; when nothing matches, f stays null and null is
		// returned.
		if(cursor.moveToFirst()) if(!cursor.isAfterLast()) {
			int id = cursor.getInt(cursor.getColumnIndex(FavoriteColumns.idColumn));
			int cId = cursor.getInt(cursor.getColumnIndex(FavoriteColumns.comicIdColumn));
			String title = cursor.getString(cursor.getColumnIndex(FavoriteColumns.titleColumn));
			int favorite = cursor.getInt(cursor.getColumnIndex(FavoriteColumns.favoriteColumn));
			f = new Favorite();
			f.comicId = cId;
			f.id = id;
			f.title = title;
			// Only a stored value of exactly 1 reads as true; 0 or any other number reads as
			// false.
			f.favorite = favorite == 1;
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return f;
	}

	public List<Favorite> queryFavorites(Integer status) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String[] columns = new String[] { FavoriteColumns.idColumn, FavoriteColumns.comicIdColumn, FavoriteColumns.titleColumn, FavoriteColumns.favoriteColumn };
		String selection = null;
		String[] selectionArgs = null;
		// With a null status, selection and args stay null, so the query returns every row in the
		// table.
		if(status!=null){
			selection = FavoriteColumns.idColumn + StringDecoder.decode(new byte[]{});
			selectionArgs = new String[]{ String.valueOf(status) };
		}
		String groupBy = null;
		String having = null;
		String orderBy = null;
		Cursor cursor = db.query(FavoriteColumns.tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
		List<Favorite> fs = new ArrayList<Favorite>();
		if(cursor.moveToFirst()) while(!cursor.isAfterLast()) {
			int id = cursor.getInt(cursor.getColumnIndex(FavoriteColumns.idColumn));
			int comicId = cursor.getInt(cursor.getColumnIndex(FavoriteColumns.comicIdColumn));
			String title = cursor.getString(cursor.getColumnIndex(FavoriteColumns.titleColumn));
			int favorite = cursor.getInt(cursor.getColumnIndex(FavoriteColumns.favoriteColumn));
			Favorite f = new Favorite();
			f.comicId = comicId;
			f.id = id;
			f.title = title;
			f.favorite = favorite == 1;
			fs.add(f);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return fs;
	}

	public void saveFavorite(int comicId, int status, String title, boolean favorite) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deleting first keeps this method from leaving two rows for one status and comic pair; if
		// the insert then fails, insertOrThrow throws SQLException and the pair is left with no
		// row.
		String where = FavoriteColumns.idColumn + StringDecoder.decode(new byte[]{}) +FavoriteColumns.comicIdColumn + StringDecoder.decode(new byte[]{});
		String[] selectionArgs = new String[]{ String.valueOf(status), String.valueOf(comicId) };
		db.delete(FavoriteColumns.tableName, where, selectionArgs);
		ContentValues values = new ContentValues();
		values.put(FavoriteColumns.comicIdColumn, comicId);
		// The status is written into the id column, which is what Favorite.id holds when read
		// back.
		values.put(FavoriteColumns.idColumn, status);
		values.put(FavoriteColumns.titleColumn, title);
		values.put(FavoriteColumns.favoriteColumn, favorite?1:0);
		db.insertOrThrow(FavoriteColumns.tableName, null, values);
		db.close();
	}
}
