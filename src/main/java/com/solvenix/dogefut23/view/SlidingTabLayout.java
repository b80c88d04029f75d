/*
 * Holds only the colour callback interface; the private constructor keeps it from being
 * instantiated.
 */
package com.solvenix.dogefut23.view;

/** The colours of a sliding tab strip (see SlidingTabLinearLayout). */
public final class SlidingTabLayout {
    private SlidingTabLayout() {
    }

    public interface TabColorProvider {
        int getIndicatorColor(int position);

        int getDividerColor();
    }
}
