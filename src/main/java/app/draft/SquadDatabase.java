/*
 * Stores saved squads in a SQLite table through a DatabaseHelper, one row per squad with a name
 * key, title, rating, description text and numbered card-id columns. Each method opens the
 * database, does one insert, delete or query, and closes it before returning, so no connection is
 * kept between calls. Queries turn rows back into RewardDetails objects, mapping the rating column
 * to cost and the first projected column to level.
 */
package app.draft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cards.CardPool;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class SquadDatabase {

    private DatabaseHelper mDatabaseHelper;
    private CardPool cardPool;

    public SquadDatabase(Context context, CardPool cardPool) {
        mDatabaseHelper = new DatabaseHelper(context);
        this.cardPool = cardPool;
    }

    /**
     * Writes one row and returns the new row id cast to int. Reward entry i goes to the player
     * column numbered i+1, so a list of 3 ids fills player columns 1 to 3 and leaves the rest
     * unset. insertOrThrow throws an SQLException instead of returning -1 when the insert fails.
     */
    public int insertSquad(String name, String title, int cost, List<Integer> reward, String details) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SquadColumns.COLUMN_NAME, name);
        cv.put(SquadColumns.COLUMN_TITLE, title);
        // The cost argument is stored in the rating column and read back into cost by querySquads.
        cv.put(SquadColumns.COLUMN_RATING, cost);
        cv.put(SquadColumns.COLUMN_DATA, details);
        for (int i = 0; i < reward.size(); i++) {
            Integer id = reward.get(i);
            cv.put(SquadColumns.COLUMN_PLAYER_PREFIX + (i + 1), id);
        }
        int result = (int) db.insertOrThrow(SquadColumns.TABLE_NAME, null, cv);
        db.close();
        return result;
    }

    /**
     * Deletes rows matching level through a parameterised selection. It reports true only when
     * exactly one row was removed, so zero matches or several matches both give false.
     */
    public boolean deleteSquad(int level) {
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        String selection = "" + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = new String[]{String.valueOf(level)};

        int count = db.delete(
                SquadColumns.TABLE_NAME,
                selection,
                selectionArgs);
        db.close();
        return count == 1;
    }

    /**
     * Returns every saved squad whose name column equals name, ordered by the sort clause, as a
     * new list; the list is empty when nothing matches.
     */
    public List<RewardDetails> querySquads(String name) {
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();

        // There are 28 columns: five fixed ones at indices 0 to 4, then the 23 player slot columns
        // at indices 5 to 27.
        String[] projection = new String[28];
        projection[0] = "";
        projection[1] = SquadColumns.COLUMN_NAME;
        projection[2] = SquadColumns.COLUMN_TITLE;
        projection[3] = SquadColumns.COLUMN_RATING;
        projection[4] = SquadColumns.COLUMN_DATA;

        // i runs from 0 to 22, so slot names end in 1 to 23, matching the 1-based numbering used
        // by insertSquad.
        for (int i = 0; i < 23; i++) {
            projection[5 + i] = SquadColumns.COLUMN_PLAYER_PREFIX + (i + 1);
        }

        String selection = SquadColumns.COLUMN_NAME + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {name};

        // How you want the results sorted in the resulting Cursor
        String sortOrder = "" + StringDecoder.decode(new byte[]{})
                + StringDecoder.decode(new byte[]{});

        Cursor c = db.query(
                SquadColumns.TABLE_NAME,  // The table to query
                projection,               // The array of columns to return (pass null to get all)
                selection,                // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                sortOrder                 // The sort order
        );

        List<RewardDetails> result = new ArrayList<>();
        // moveToFirst returns false for an empty cursor, which skips the loop and leaves the
        // result list empty.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                int id = c.getInt(c.getColumnIndex(""));
                String squadName = c.getString(c.getColumnIndex(SquadColumns.COLUMN_TITLE));
                String squadDetails = c.getString(c.getColumnIndex(SquadColumns.COLUMN_DATA));
                int teamRating = c.getInt((c.getColumnIndex(SquadColumns.COLUMN_RATING)));

                RewardDetails reward = new RewardDetails();
                reward.cardIds = new ArrayList<>();
                // cardIds gets one entry per slot, 23 in all, whether or not that slot was filled
                // at insert time.
                for (int i = 0; i < 23; i++) {
                    String colName = SquadColumns.COLUMN_PLAYER_PREFIX + (i + 1);
                    reward.cardIds.add(c.getInt(c.getColumnIndex(colName)));
                }
                reward.title = squadName;
                reward.cost = teamRating;
                reward.level = id;
                reward.description = squadDetails;
                result.add(reward);
                c.moveToNext();
            }
        }
        // Both the cursor and the database are closed before returning; the returned objects hold
        // values copied out of the cursor.
        c.close();
        db.close();
        return result;
    }

}
