/*
 * One trophy record with a place and a flag image index, plus a count that starts at 1; describe
 * joins the place and the image index into one string.
 */
package com.solvenix.dogefut23.championsleague;

import text2.StringDecoder;

public class TrophyEntry {

    public int place;
    public int imageIndex;
    public int count;

    public TrophyEntry(int place, int imageIndex) {
        this.place = place;
        this.imageIndex = imageIndex;
        this.count = 1;
    }

    String describe() {
        return place + StringDecoder.decode(new byte[]{}) + imageIndex;
    }
}
