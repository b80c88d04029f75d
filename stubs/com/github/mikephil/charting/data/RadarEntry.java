// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): one value on a radar axis.
package com.github.mikephil.charting.data;

public class RadarEntry {
    /**
     * MPAndroidChart keeps this value as the entry's y.
     */
    public RadarEntry(float value) {
    }
}
