// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): the base of the
// chart's parts (axes, legend, description); its text settings are accepted and not used.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    /**
     * Has no effect here, while MPAndroidChart skips disabled components.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setXOffset(float xOffset) {
    }

    public void setYOffset(float yOffset) {
    }
}
