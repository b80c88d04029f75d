/*
 * Holds the table and column names shared by CardRepository and DatabaseHelper for card rows; each
 * name comes from StringDecoder at class load, and BaseColumns adds its standard constants.
 */
package app.cards.store;

import android.provider.BaseColumns;

import text2.StringDecoder;

public abstract class CardContract implements BaseColumns {

    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
    public static final String TYPE_ID = StringDecoder.decode(new byte[]{});
    public static final String UUID = StringDecoder.decode(new byte[]{});
    /**
     * Column for the integer that insertCard computes from label and type id, rechecked by
     * isHashMatch on every read.
     */
    public static final String HASH = StringDecoder.decode(new byte[]{});
    public static final String IS_LOCKED = StringDecoder.decode(new byte[]{});
    public static final String IS_NEW = StringDecoder.decode(new byte[]{});
    public static final String TAG = StringDecoder.decode(new byte[]{});
}
