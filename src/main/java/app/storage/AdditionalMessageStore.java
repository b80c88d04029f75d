package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvenix.dogefut23.updatechecker.AdditionalMessage;

public class AdditionalMessageStore {

    private AdditionalMessageDbHelper dbHelper;

    public AdditionalMessageStore(Context context) {
        dbHelper = new AdditionalMessageDbHelper(context);
    }

    public void clear() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        db.delete(AdditionalMessageDbHelper.AdditionalMessageColumns.tableName, null, null);

        db.close();
    }

    public AdditionalMessage getMessage() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                AdditionalMessageDbHelper.AdditionalMessageColumns.messageImg,
                AdditionalMessageDbHelper.AdditionalMessageColumns.messageLink
        };

        Cursor cursor = db.query(
                AdditionalMessageDbHelper.AdditionalMessageColumns.tableName,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        AdditionalMessage result = null;
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                result = new AdditionalMessage();
                result.messageLink = cursor.getString(
                        cursor.getColumnIndex(AdditionalMessageDbHelper.AdditionalMessageColumns.messageLink)
                );
                result.messageImg = cursor.getBlob(
                        cursor.getColumnIndex(AdditionalMessageDbHelper.AdditionalMessageColumns.messageImg)
                );
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return result;
    }

    public void saveMessage(AdditionalMessage value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(AdditionalMessageDbHelper.AdditionalMessageColumns.messageImg, value.messageImg);
            values.put(AdditionalMessageDbHelper.AdditionalMessageColumns.messageLink, value.messageLink);

            db.replaceOrThrow(AdditionalMessageDbHelper.AdditionalMessageColumns.tableName, null, values);
        } finally {
            db.close();
        }
    }
}
