/*
 * Each sort stat carries two string resources: a short label and a longer description of the sort.
 */
package com.solvenix.dogefut23.mycards;

import com.smoqgames.belvelin23.R;

/** The stat a card grid is sorted by; OVR is the default order. */
public enum GridSortType {
    /**
     * OVR uses the rating string for both the label and the description.
     */
    OVR(R.string.rating, R.string.rating),
    PAC(R.string.pac, R.string.sort_pace),
    SHO(R.string.sho, R.string.sort_shooting),
    PAS(R.string.pas, R.string.sort_passing),
    DRI(R.string.dri, R.string.sort_dribbling),
    DEF(R.string.def, R.string.sort_defending),
    PHY(R.string.phy, R.string.sort_physical);

    private final int resId;
    private final int descResId;

    GridSortType(int resId, int descResId) {
        this.resId = resId;
        this.descResId = descResId;
    }

    public int getResId() {
        return resId;
    }

    public int getDescResId() {
        return descResId;
    }
}
