// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): an axis; its range, label count and label formatter are accepted and not used.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    /**
     * Labels are never drawn here, whatever the flag.
     */
    public void setDrawLabels(boolean enabled) {
    }
}
