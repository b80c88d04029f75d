// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): a radar data set.
package com.github.mikephil.charting.interfaces.datasets;

import java.util.List;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet {
    List<RadarEntry> getEntries();

    String getLabel();
}
