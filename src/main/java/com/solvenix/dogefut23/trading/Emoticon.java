/*
 * Two emoticons, each tied to the drawable resource id returned by getResId.
 */
package com.solvenix.dogefut23.trading;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

@Keep
public enum Emoticon {
    HAPPY(R.drawable.emoji_ok), SAD(R.drawable.emoji_no);

    private int resId;

    Emoticon(int id) {
        resId = id;
    }


    public int getResId() {
        return resId;
    }
}
