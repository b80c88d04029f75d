// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): the chart's XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
