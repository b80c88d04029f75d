/*
 * Names the table of owned type ids and its single column, which getOwnedTypeIds reads into a set.
 */
package app.cards.store;

import android.provider.BaseColumns;

import text2.StringDecoder;

public abstract class TypeContract implements BaseColumns {

    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{});
    public static final String TYPE_ID = StringDecoder.decode(new byte[]{});
}
