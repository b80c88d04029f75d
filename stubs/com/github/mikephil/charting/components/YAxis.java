// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): the chart's YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
