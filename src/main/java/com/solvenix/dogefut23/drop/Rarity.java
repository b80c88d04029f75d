/*
 * Rarity tiers for drops. Each tier carries an ordering number, an integer odds value, a gradient
 * drawable resource and a color string, all fixed when the enum is initialised and exposed only
 * through getters. @Keep tells the Android shrinker to keep the enum and its names.
 */
package com.solvenix.dogefut23.drop;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

@Keep
public enum Rarity {
    /**
     * Down the list, rarityOrd rises from 0 to 950 and odds from 2 to 400, so rarer tiers have the
     * smaller numbers. Several tiers share one drawable: the four shown with cs_covert, for
     * example.
     */
    RARITY_SPECIAL_ITEM(0, 2, R.drawable.cs_covert, StringDecoder.decode(new byte[]{})),
    RARITY_RARE(10, 2, R.drawable.cs_covert, StringDecoder.decode(new byte[]{})),
    RARITY_COVERT(20, 5, R.drawable.cs_covert, StringDecoder.decode(new byte[]{})),
    RARITY_EXTRAORDINARY(21, 5, R.drawable.cs_covert, StringDecoder.decode(new byte[]{})),
    RARITY_CONTRABAND(22, 5, R.drawable.cs_milspec, StringDecoder.decode(new byte[]{})),
    RARITY_CLASSIFIED(35, 15, R.drawable.cs_classified, StringDecoder.decode(new byte[]{})),
    RARITY_EXOTIC(36, 15, R.drawable.cs_classified, StringDecoder.decode(new byte[]{})),
    RARITY_RESTRICTED(162, 50, R.drawable.cs_restricted, StringDecoder.decode(new byte[]{})),
    RARITY_REMARKABLE(163, 50, R.drawable.cs_restricted, StringDecoder.decode(new byte[]{})),
    RARITY_MIL_SPEC(773, 120, R.drawable.cs_milspec, StringDecoder.decode(new byte[]{})),
    RARITY_HIGH_GRADE(774, 200, R.drawable.cs_milspec, StringDecoder.decode(new byte[]{})),
    RARITY_INDUSTRIAL(900, 300, R.drawable.cs_milspec, StringDecoder.decode(new byte[]{})),
    RARITY_CONSUMER(950, 400, R.drawable.cs_milspec, StringDecoder.decode(new byte[]{}));

    /**
     * Set from StringDecoder.decode when each constant is built, then only read through getColor.
     */
    private String color;
    private int gradientResIdForDraw;
    private int odds;
    private int rarityOrd;
    private int nameResId;

    Rarity(int rarityOrd, int odds, int gradientResIdForDraw, String color) {
        this.odds = odds;
        this.rarityOrd  = rarityOrd;
        this.gradientResIdForDraw = gradientResIdForDraw;
        this.nameResId = nameResId;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public int getGradientResIdForDraw() {
        return gradientResIdForDraw;
    }


    /**
     * Widens the stored int to double, so RARITY_CLASSIFIED gives 15.0.
     */
    public double getOdds() {
        return odds;
    }

    public int getRarityOrd() {
        return rarityOrd;
    }
}
