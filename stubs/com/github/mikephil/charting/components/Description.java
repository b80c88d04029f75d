// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): the chart's description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
