/*
 * Names the item table and its columns for CardRepository and DatabaseHelper. STATUS must be 0
 * before getItemsByKind resolves a row to a pack.
 */
package app.cards.store;

import android.provider.BaseColumns;

import text2.StringDecoder;

public abstract class ItemContract implements BaseColumns {

    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
    public static final String ITEM_KIND = StringDecoder.decode(new byte[]{});
    public static final String STATUS = StringDecoder.decode(new byte[]{});
    public static final String IS_FLAGGED = StringDecoder.decode(new byte[]{});
}
