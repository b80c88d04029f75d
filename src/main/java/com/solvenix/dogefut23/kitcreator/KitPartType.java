/*
 * Lists the kit part kinds in the fixed order CustomKit uses for byte positions, each with the
 * view ids it draws into, the number of colours it takes and a title string resource.
 */
package com.solvenix.dogefut23.kitcreator;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

import java.util.Arrays;
import java.util.List;

@Keep
public enum KitPartType {
    /**
     * CustomKit maps ordinal i to byte i, so reordering or inserting a constant changes how
     * previously encoded longs are read.
     */
    PATTERN(Arrays.asList(R.id.kit_pattern), 1, R.string.pattern1),
    PATTERN2(Arrays.asList(R.id.kit_pattern2), 1, R.string.pattern2),
    PATTERN3(Arrays.asList(R.id.kit_pattern3), 1, R.string.pattern3),
    /**
     * COLLAR draws into three views but takes two colours.
     */
    COLLAR(Arrays.asList(R.id.layer1, R.id.layer2, R.id.layer3), 2, R.string.collar),
    SPONSOR(Arrays.asList(R.id.kit_sponsor), 0, R.string.sponsor),
    /**
     * BACKGROUND passes 0 as titleId, so it has no title resource.
     */
    BACKGROUND(Arrays.asList(R.id.kit_background), 1, 0);

    private List<Integer> viewsIds;
    private int colorsNum;
    private int titleId;

    KitPartType(List<Integer> viewsIds, int colorsNum, int titleId) {
        this.colorsNum = colorsNum;
        this.viewsIds = viewsIds;
        this.titleId = titleId;
    }

    public int getColorsNum() {
        return colorsNum;
    }

    public int getTitleId() {
        return titleId;
    }

    public List<Integer> getViewsIds() {
        return viewsIds;
    }
}
