/*
 * Ties each sub-type constant to the string resource id of its display label. The id is fixed at
 * construction and read back through getResId, and @Keep keeps the enum through code shrinking.
 */
package com.solvenix.dogefut23.sbc;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

@Keep
public enum SBCSubType {

    PLAYERS(R.string.subtype_players), LEAGUES(R.string.leagues), SWAP_ICONS(R.string.subtype_swap_icons),
    ULTIMATE_SCREAM(R.string.subtype_scream), OTHERS(R.string.menu_sbc), FUTMAS(R.string.subtype_futmas),
    SWAP_ICONS_II(R.string.subtype_swap_icons_2), SWAP_ICONS_III(R.string.subtype_swap_icons_2),
    EVENT(R.string.event), POTM(R.string.potm);

    /**
     * A resource id, not text; resolve it with a Context's getString to get the label.
     */
    private int resId;

    private SBCSubType(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
