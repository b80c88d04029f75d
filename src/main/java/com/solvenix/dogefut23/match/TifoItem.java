/*
 * Pairs a tifo's drawable resource id with its label string id, both held as package-private
 * fields.
 */
package com.solvenix.dogefut23.match;

public class TifoItem {
    int imageRes;
    int labelRes;

    public TifoItem(int imageRes, int labelRes) {
        this.imageRes = imageRes;
        this.labelRes = labelRes;
    }
}
