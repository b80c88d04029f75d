package app.kit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class KitRepository {
    private KitDatabaseHelper dbHelper;

    public KitRepository(Context context) {
        this.dbHelper = new KitDatabaseHelper(context);
    }

    public void deleteKit(int i) {
        SQLiteDatabase writableDatabase = this.dbHelper.getReadableDatabase();
        String string = StringDecoder.decode(new byte[]{});
        writableDatabase.delete(KitDatabaseHelper.KitTableColumns.tableName, "" + string, new String[]{String.valueOf(i)});
        writableDatabase.close();
    }

    public KitRecord getKit(Integer num) {
        List<KitRecord> queryKits = queryKits(num);
        if (queryKits.isEmpty()) {
            return null;
        }
        return queryKits.get(0);
    }

    public List<KitRecord> getAllKits() {
        return queryKits(null);
    }

    public List<KitRecord> queryKits(Integer num) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        String[] strArr = {"", KitDatabaseHelper.KitTableColumns.nameColumn};
        String str = null;
        String str2 = num != null ? "" + StringDecoder.decode(new byte[]{}) : null;
        if (num != null) {
            str = String.valueOf(num);
        }
        Cursor query = readableDatabase.query(KitDatabaseHelper.KitTableColumns.tableName, strArr, str2, num != null ? new String[]{str} : null, null, null, "");
        ArrayList<KitRecord> arrayList = new ArrayList<>();
        if (query.moveToFirst()) {
            while (!query.isAfterLast()) {
                int i = query.getInt(query.getColumnIndex(""));
                String string = query.getString(query.getColumnIndex(KitDatabaseHelper.KitTableColumns.nameColumn));
                arrayList.add(new KitRecord(i, string));
                query.moveToNext();
            }
        }
        query.close();
        readableDatabase.close();
        return arrayList;
    }

    public int insertKit(String str) {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        long replaceOrThrow;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KitDatabaseHelper.KitTableColumns.nameColumn, str);
            replaceOrThrow = writableDatabase.replaceOrThrow(KitDatabaseHelper.KitTableColumns.tableName, null, contentValues);
        } finally {
            writableDatabase.close();
        }
        return (int) replaceOrThrow;
    }

    public void updateKit(int i, String str) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KitDatabaseHelper.KitTableColumns.nameColumn, str);
        String str2 = "" + StringDecoder.decode(new byte[]{});
        readableDatabase.update(KitDatabaseHelper.KitTableColumns.tableName, contentValues, str2, new String[]{String.valueOf(i)});
        readableDatabase.close();
    }
}
