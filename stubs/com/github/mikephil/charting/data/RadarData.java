// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): the data sets of a radar chart;
// they and its value-text settings are accepted and not used.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarData {
    /**
     * MPAndroidChart keeps these sets and applies value settings to each.
     */
    public RadarData(List<IRadarDataSet> dataSets) {
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }
}
