// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): a labelled set of radar
// entries; its entries, label and drawing settings are accepted and not used.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarDataSet implements IRadarDataSet {
    /**
     * MPAndroidChart keeps this list and computes its minimum and maximum here.
     */
    public RadarDataSet(List<RadarEntry> entries, String label) {
    }

    public void setColor(int color) {
    }

    public void setFillColor(int color) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setLineWidth(float width) {
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
