// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): a radar data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet {
}
