/*
 * Preset chat messages, each bound to a string resource id through its constructor and read back
 * with getResId, so the shown text comes from string resources.
 */
package com.solvenix.dogefut23.trading;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

@Keep
public enum MessageType {
    HELLO(R.string.message_hello),
    DONT_HAVE_THAT(R.string.message_dont_have),
    ONLY_WISHLIST(R.string.message_only_wishlist),
    THANKS(R.string.message_thanks),
    HURRY_UP(R.string.message_hurry_up),
    GIVE_MORE(R.string.message_give_me_more_cards),
    YOU_ARE_ASKING(R.string.message_asking_too_much),
    GIVE_MORE_MONEY(R.string.message_give_more_sc);

    private int resId;

    MessageType(int id) {
        resId = id;
    }

    public int getResId() {
        return resId;
    }

}
