/*
 * Reads and writes the local SQLite store, which has three tables: collection cards, owned type
 * ids and reward items. Each method asks its DatabaseHelper for a database handle and runs one
 * query, insert, update or delete. Read methods turn cursor rows into CollectionCard or RewardItem
 * objects, resolving stored ids through CardPool and PackCatalog. Card rows carry a hash of label
 * and type id written by insertCard, and getCards drops rows whose stored hash no longer matches.
 * The delete and set methods each bind their rowId argument as the single selection argument.
 */
package app.cards.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cards.CardPool;
import app.cards.PackCatalog;
import app.packs.CollectionCard;
import app.packs.RewardItem;
import text2.StringDecoder;

import com.solvenix.dogefut23.cards.InventoryItemKind;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class CardRepository {

    /**
     * Source of database handles; each method requests a fresh one rather than keeping one open.
     */
    private DatabaseHelper cardSource;
    /**
     * Resolves stored card type ids to card definitions in getCards.
     */
    private CardPool itemSource;
    /**
     * Resolves stored item kinds to packs in getItemsByKind.
     */
    private PackCatalog lookup;

    public CardRepository(Context context, CardPool itemSource, PackCatalog lookup) {
        cardSource = new DatabaseHelper(context);
        this.itemSource = itemSource;
        this.lookup = lookup;
    }

    /**
     * Integrity value for a card row: the String hash of the label followed by the decimal type
     * id. For example, label "a" with type 5 hashes "a5" to 97*31+53 = 3060. Results can be
     * negative because String.hashCode wraps on overflow.
     */
    private int hashCard(String label, int typeId) {
        return (label + typeId).hashCode();
    }

    /**
     * Random version-4 UUID text, used as the card label when insertCard is given none.
     */
    private String generateUuid(){
        return UUID.randomUUID().toString();
    }

    /**
     * Substitute for a type id that CardPool cannot resolve; getCards treats -1 as having no
     * substitute.
     */
    public static int fallbackTypeId(int typeId){
        return -1;
    }

    /**
     * Lists reward items filtered by typeId if given, else by kind matched against STATUS, else
     * unfiltered. Only rows whose status is 0 and whose item kind resolves to a pack in
     * PackCatalog are returned. The value read as id goes into amount and the flag column into
     * isNew.
     */
    public List<RewardItem> getItemsByKind(Integer typeId, InventoryItemKind kind) {
        SQLiteDatabase db = cardSource.getReadableDatabase();

        // Columns read for each row; getColumnIndex below looks each one up by the same name.
        String[] projection = {
                "",
                ItemContract.ITEM_KIND,
                ItemContract.STATUS,
                ItemContract.IS_FLAGGED,
        };

        String selection = null;
        String[] selectionArgs = null;
        // typeId takes precedence, so kind is ignored whenever both are given.
        if(typeId != null) {
            selection = "" + StringDecoder.decode(new byte[]{});
            selectionArgs = new String[]{String.valueOf(typeId)};
        }else if(kind != null) {
            selection = ItemContract.STATUS + StringDecoder.decode(new byte[]{});
            // The kind is bound as its numeric type id, the same kind of value insertItem writes
            // to STATUS through getTypeId.
            selectionArgs = new String[]{String.valueOf(kind.itemKindToTypeId())};
        }

        String sortOrder = null;

        Cursor cursor = db.query(
                ItemContract.TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        List<RewardItem> foundEntries = new ArrayList<RewardItem>();

        // moveToFirst returns false on an empty result, so the method returns an empty list rather
        // than null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndex(""));
                int itemKind = cursor.getInt(cursor.getColumnIndex(ItemContract.ITEM_KIND));
                int status = cursor.getInt(cursor.getColumnIndex(ItemContract.STATUS));
                // Flags are stored as 0/1 integers; any value other than 1 reads as false.
                boolean isNew = cursor.getInt(cursor.getColumnIndex(ItemContract.IS_FLAGGED)) == 1;

                RewardItem rewardItem = new RewardItem();

                rewardItem.amount = id;
                rewardItem.isNew = isNew;

                // only entries with status 0 are resolved to packs
                if(status == 0){
                    rewardItem.item = lookup.getPack(itemKind);
                    // A kind with no pack in the catalog is skipped rather than returned with a
                    // null item.
                    if(rewardItem.item != null) {
                        foundEntries.add(rewardItem);
                    }
                }

                cursor.moveToNext();
            }
        }
        // Both are closed before returning, so the returned objects hold no live cursor.
        cursor.close();
        db.close();

        return foundEntries;
    }

    /**
     * Every card row, with the same lookup and hash checks as getCards.
     */
    public List<CollectionCard> getAllCards(){
        return getCards(null);
    }

    /**
     * Builds CollectionCard objects from card rows, optionally limited to typeId. Each row's type
     * id is resolved through CardPool. A row is kept when the card is found and its stored hash
     * matches, or when a fallback type id resolves. The value read as id becomes count, and a
     * stored tag becomes customLabel only if the card's tags contain it.
     */
    public List<CollectionCard> getCards(Integer typeId) {
        SQLiteDatabase db = cardSource.getReadableDatabase();

        String[] projection = {
                "",
                CardContract.TYPE_ID,
                CardContract.UUID,
                CardContract.HASH,
                CardContract.IS_LOCKED,
                CardContract.IS_NEW,
                CardContract.TAG
        };

        // With no typeId there is no WHERE clause, so every card row is read.
        String selection = null;
        String[] selectionArgs = null;
        if(typeId != null) {
            selection = "" + StringDecoder.decode(new byte[]{});
            selectionArgs = new String[]{String.valueOf(typeId)};
        }

        String sortOrder = null;

        Cursor cursor = db.query(
                CardContract.TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        List<CollectionCard> foundEntries = new ArrayList<CollectionCard>();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndex(""));
                int ctypeId = cursor.getInt(cursor.getColumnIndex(CardContract.TYPE_ID));

                String uuid = cursor.getString(cursor.getColumnIndex(CardContract.UUID));
                boolean isLocked = cursor.getInt(cursor.getColumnIndex(CardContract.IS_LOCKED)) == 1;
                boolean isNew = cursor.getInt(cursor.getColumnIndex(CardContract.IS_NEW)) == 1;
                // TAG can be null, since insertCard writes it only when a custom label is set.
                String tag = cursor.getString(cursor.getColumnIndex(CardContract.TAG));
                int hash = cursor.getInt(cursor.getColumnIndex(CardContract.HASH));

                CollectionCard entry = new CollectionCard();

                // The stored UUID becomes the label, which isHashMatch rehashes below.
                entry.label = uuid;
                entry.isNew = isLocked;
                entry.count = id;
                entry.card = itemSource.findCard(ctypeId);
                entry.isSpecial = isNew;

                // Unresolvable type ids try fallbackTypeId; on that path the row is kept without a
                // hash check.
                if(entry.card == null){
                    int alternativeTypeId = fallbackTypeId(ctypeId);
                    if(alternativeTypeId != -1) {
                        entry.card = itemSource.findCard(alternativeTypeId);
                        if(entry.card != null) {
                            if(tag != null && entry.card.tags.contains(tag)){
                                entry.customLabel = tag;
                            }
                            foundEntries.add(entry);
                        }
                    }
                }else {
                    // A row whose label or type id changed without HASH being recomputed fails
                    // here and is silently left out.
                    if(isHashMatch(ctypeId, entry.label, hash)){
                        // A tag the card no longer lists is ignored, which leaves customLabel
                        // unset.
                        if(tag != null && entry.card.tags.contains(tag)){
                            entry.customLabel = tag;
                        }
                        foundEntries.add(entry);
                    }
                }

                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();

        return foundEntries;
    }
    /**
     * Reads every type id from the types table into a set, so duplicate rows collapse to one
     * entry; an empty table yields an empty set.
     */
    public Set<Integer> getOwnedTypeIds() {
        SQLiteDatabase db = cardSource.getReadableDatabase();

        String[] projection = {
                TypeContract.TYPE_ID
        };
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        Cursor cursor = db.query(
                TypeContract.TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        Set<Integer> foundEntries = new HashSet<>();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int typeId = cursor.getInt(cursor.getColumnIndex(TypeContract.TYPE_ID));

                foundEntries.add(typeId);

                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();

        return foundEntries;
    }

    /**
     * Writes one card row for newCard's card id, with IS_LOCKED and IS_NEW set to 0. A null label
     * is replaced by a random UUID. The label is written back to newCard before it is hashed, so
     * the stored HASH is what isHashMatch later recomputes. insertOrThrow throws on failure
     * instead of returning -1.
     */
    public int insertCard(CollectionCard newCard, String label) {
        SQLiteDatabase db = cardSource.getWritableDatabase();

        // newCard.card must be non-null, since its cardId is read directly.
        int typeId = newCard.card.cardId;
        newCard.label = (label == null)? generateUuid() : label;
        ContentValues values = new ContentValues();
        values.put(CardContract.TYPE_ID, typeId);
        values.put(CardContract.UUID, newCard.label);
        values.put(CardContract.HASH, hashCard(newCard.label, typeId));
        values.put(CardContract.IS_LOCKED, 0);
        values.put(CardContract.IS_NEW, 0);
        // With no custom label, TAG is left out of the insert.
        if(newCard.customLabel != null){
            values.put(CardContract.TAG, newCard.customLabel);
        }

        long newRowId = db.insertOrThrow(CardContract.TABLE_NAME, null, values);
        // The long row id is narrowed to int, stored in count and returned.
        newCard.count = (int) newRowId;

        return newCard.count;
    }

    /**
     * Writes one item row: getValue goes to ITEM_KIND, getTypeId goes to STATUS, and the flag is
     * set to 0. The new row id is stored in amount and returned. The finally block closes the
     * database whether the insert succeeds or throws.
     */
    public int insertItem(RewardItem newItem) {
        SQLiteDatabase db = cardSource.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(ItemContract.ITEM_KIND, newItem.getValue());
            values.put(ItemContract.STATUS, newItem.getTypeId());
            values.put(ItemContract.IS_FLAGGED, 0);

            long newRowId = db.insertOrThrow(ItemContract.TABLE_NAME, null, values);
            newItem.amount = (int) newRowId;

            return newItem.amount;
        } finally {
            db.close();
        }

    }

    /**
     * Recomputes hashCard from label and typeId; for label "a" and type 5 it is true only when
     * hash is 3060.
     */
    public boolean isHashMatch(int typeId, String label, int hash) {
        return hashCard(label, typeId) == hash;
    }

    /**
     * Returns true only when exactly one row was removed; zero matches, or several (which are all
     * still deleted), give false.
     */
    public boolean deleteItem(int rowId) {
        SQLiteDatabase db = cardSource.getReadableDatabase();
        String selection = "" + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(rowId)};

        int deletedRows = db.delete(ItemContract.TABLE_NAME, selection, selectionArgs);
        db.close();
        return deletedRows == 1;
    }

    /**
     * Same contract as deleteItem, applied to the card table.
     */
    public boolean deleteCard(int rowId) {
        SQLiteDatabase db = cardSource.getReadableDatabase();
        String selection = "" + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(rowId)};

        int deletedRows = db.delete(CardContract.TABLE_NAME, selection, selectionArgs);
        db.close();
        return deletedRows == 1;
    }

    /**
     * Overwrites TAG on matching card rows, and the update count is discarded. A null newTag
     * stores NULL, which getCards reads as no custom label.
     */
    public void setTag(int rowId, String newTag) {
        SQLiteDatabase db = cardSource.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(CardContract.TAG, newTag);

        String selection = "" + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(rowId)};

        db.update(
                CardContract.TABLE_NAME,
                values,
                selection,
                selectionArgs);
    }

    /**
     * Stores 1 or 0 in IS_LOCKED; getCards reads the value back as true only for 1.
     */
    public void setLocked(int rowId, boolean isLocked) {
        SQLiteDatabase db = cardSource.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(CardContract.IS_LOCKED, isLocked ? 1 : 0);

        String selection = "" + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(rowId)};

        db.update(
                CardContract.TABLE_NAME,
                values,
                selection,
                selectionArgs);
    }

    /**
     * Stores 1 or 0 in IS_FLAGGED on item rows; getItemsByKind reads it back as isNew.
     */
    public void setFlagged(int rowId, boolean isFlagged) {
        SQLiteDatabase db = cardSource.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(ItemContract.IS_FLAGGED, isFlagged ? 1 : 0);

        String selection = "" + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(rowId)};

        db.update(
                ItemContract.TABLE_NAME,
                values,
                selection,
                selectionArgs);
    }

    /**
     * Stores 1 or 0 in IS_NEW, which getCards copies into isSpecial.
     */
    public void setNew(int rowId, boolean isNew) {
        SQLiteDatabase db = cardSource.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(CardContract.IS_NEW, isNew ? 1 : 0);

        String selection = "" + StringDecoder.decode(new byte[]{});
        String[] selectionArgs = {String.valueOf(rowId)};

        db.update(
                CardContract.TABLE_NAME,
                values,
                selection,
                selectionArgs);
    }
}
