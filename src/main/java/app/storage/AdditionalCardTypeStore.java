/*
 * Reads, writes and deletes card-type rows in the SQLite table described by CardTypeDbHelper,
 * mapping each row to an AdditionalCardType with string styling fields and two image byte arrays.
 * Each public method opens its own database handle from the shared helper and closes it before
 * returning, so no connection is held between calls and nothing needs to be set up beyond
 * construction. saveCardType writes one row under the given id with replace semantics,
 * loadCardTypes reads the rows whose id column matches its argument into a map keyed by that id,
 * and deleteById removes the rows with that id. All table and column names come from
 * CardTypeDbHelper.CardTypeColumns, which keeps the three methods consistent with the schema.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvenix.dogefut23.updatechecker.AdditionalCardType;

import java.util.HashMap;
import java.util.Map;

import text2.StringDecoder;

public class AdditionalCardTypeStore {
    /**
     * The helper creates the table on first open, and each method asks it for a fresh database
     * handle.
     */
    private CardTypeDbHelper dbHelper;

    public AdditionalCardTypeStore(Context context) {
        dbHelper = new CardTypeDbHelper(context);
    }

    /**
     * Removes every row whose card-type id column equals id; an id with no row deletes nothing and
     * raises no error.
     */
    public void deleteById(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Define 'where' part of query.
        String selection = CardTypeDbHelper.CardTypeColumns.cardTypeId +
                StringDecoder.decode(new byte[]{})
                ;
        // Specify arguments in placeholder order.
        String[] selectionArgs = {String.valueOf(id)};
        // Issue SQL statement.
        db.delete(CardTypeDbHelper.CardTypeColumns.tableName, selection, selectionArgs);

        // The handle is closed after each call, so the next call reopens it through the helper.
        db.close();
    }

    /**
     * Loads the rows whose card-type id equals typeSet and returns them keyed by that id; with no
     * match the map is empty, not null. Because the map key is the id, if several rows shared one
     * id the row read later would overwrite the earlier one.
     */
    public Map<Integer, AdditionalCardType> loadCardTypes(int typeSet) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                CardTypeDbHelper.CardTypeColumns.cardTypeId,
                CardTypeDbHelper.CardTypeColumns.code,
                CardTypeDbHelper.CardTypeColumns.name,
                CardTypeDbHelper.CardTypeColumns.nameColor,
                CardTypeDbHelper.CardTypeColumns.overallAndPositionColor,
                CardTypeDbHelper.CardTypeColumns.propertiesColor,
                CardTypeDbHelper.CardTypeColumns.sbPositionColor,
                CardTypeDbHelper.CardTypeColumns.bannerColor,
                CardTypeDbHelper.CardTypeColumns.stepColor,
                CardTypeDbHelper.CardTypeColumns.textColorBanner,
                CardTypeDbHelper.CardTypeColumns.bannerText,
                CardTypeDbHelper.CardTypeColumns.spark,
                CardTypeDbHelper.CardTypeColumns.grain,
                CardTypeDbHelper.CardTypeColumns.smoke,
                CardTypeDbHelper.CardTypeColumns.bigCard,
                CardTypeDbHelper.CardTypeColumns.miniCard

        };

        // The selection is the id column name joined to decoded text and is paired with exactly
        // one bound argument, so the id reaches SQLite as a parameter rather than inside the SQL
        // string.
        String selection = CardTypeDbHelper.CardTypeColumns.cardTypeId +
                StringDecoder.decode(new byte[]{}
                );
        // The int is bound as its decimal string, for example typeSet 7 becomes "7".
        String[] selectionArgs = {String.valueOf(typeSet)};

        Cursor cursor = db.query(
                CardTypeDbHelper.CardTypeColumns.tableName,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        // HashMap keyed by card-type id, so iterating it does not follow the order of the query.
        Map<Integer, AdditionalCardType> result = new HashMap<Integer, AdditionalCardType>();
        // moveToFirst returns false on an empty result, which skips the loop and returns the empty
        // map.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Each column is looked up by name; every name read in this loop is listed in the
                // projection above, so a column read here must also be added there.
                int cardTypeId = cursor.getInt(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.cardTypeId)
                );

                AdditionalCardType additionalCardType = new AdditionalCardType();
                additionalCardType.code = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.code)
                );

                additionalCardType.name = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.name)
                );

                additionalCardType.nameColor = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.nameColor)
                );

                additionalCardType.overallAndPositionColor = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.overallAndPositionColor)
                );
                additionalCardType.sbPositionColor = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.sbPositionColor)
                );
                additionalCardType.propertiesColor = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.propertiesColor)
                );

                // The two image columns are read as raw byte arrays, matching the byte arrays
                // saveCardType writes into them.
                additionalCardType.miniCard = cursor.getBlob(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.miniCard)
                );
                additionalCardType.bigCard = cursor.getBlob(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.bigCard)
                );

                additionalCardType.bannerColor = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.bannerColor)
                );
                additionalCardType.stepColor = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.stepColor)
                );
                additionalCardType.textColorBanner = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.textColorBanner)
                );
                additionalCardType.bannerText = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.bannerText)
                );
                additionalCardType.spark = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.spark)
                );
                additionalCardType.grain = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.grain)
                );
                additionalCardType.smoke = cursor.getString(
                        cursor.getColumnIndex(CardTypeDbHelper.CardTypeColumns.smoke)
                );

                // put replaces any earlier entry with the same id.
                result.put(cardTypeId, additionalCardType);
                cursor.moveToNext();
            }
        }
        // The cursor and the database are closed only after every row has been turned into an
        // object in result.
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Writes one row with id typeSet and every field of value; replaceOrThrow inserts it, first
     * deleting any existing row it conflicts with on a unique constraint, and throws SQLException
     * on failure instead of returning -1. value must be non-null because each of its fields is
     * read.
     */
    public void saveCardType(int typeSet, AdditionalCardType value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            // The id comes from typeSet rather than from value, so one object can be stored under
            // several ids.
            values.put(CardTypeDbHelper.CardTypeColumns.cardTypeId, typeSet);
            values.put(CardTypeDbHelper.CardTypeColumns.code, value.code);
            values.put(CardTypeDbHelper.CardTypeColumns.name, value.name);
            values.put(CardTypeDbHelper.CardTypeColumns.nameColor, value.nameColor);
            values.put(CardTypeDbHelper.CardTypeColumns.overallAndPositionColor, value.overallAndPositionColor);
            values.put(CardTypeDbHelper.CardTypeColumns.propertiesColor, value.propertiesColor);
            values.put(CardTypeDbHelper.CardTypeColumns.sbPositionColor, value.sbPositionColor);
            values.put(CardTypeDbHelper.CardTypeColumns.bigCard, value.bigCard);
            values.put(CardTypeDbHelper.CardTypeColumns.miniCard, value.miniCard);
            values.put(CardTypeDbHelper.CardTypeColumns.bannerColor, value.bannerColor);
            values.put(CardTypeDbHelper.CardTypeColumns.stepColor, value.stepColor);
            values.put(CardTypeDbHelper.CardTypeColumns.textColorBanner, value.textColorBanner);
            values.put(CardTypeDbHelper.CardTypeColumns.bannerText, value.bannerText);
            values.put(CardTypeDbHelper.CardTypeColumns.spark, value.spark);
            values.put(CardTypeDbHelper.CardTypeColumns.grain, value.grain);
            values.put(CardTypeDbHelper.CardTypeColumns.smoke, value.smoke);

            // Insert the row, replacing an existing one with the same key
            db.replaceOrThrow(CardTypeDbHelper.CardTypeColumns.tableName, null, values);
        } finally {
            // finally closes the handle even when replaceOrThrow throws, and the exception still
            // reaches the caller.
            db.close();
        }
    }
}
