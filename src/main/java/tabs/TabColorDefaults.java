/*
 * Supplies a fixed fallback colour for a tab strip's dividers; the private constructor keeps the
 * class static-only, and the provider argument is never read.
 */
package tabs;

import android.graphics.Color;

import com.solvenix.dogefut23.view.SlidingTabLayout;

/** The colours a tab strip uses where its colour provider gives none. */
public final class TabColorDefaults {
    private TabColorDefaults() {
    }

    /** No divider is drawn between the tabs. */
    public static int getDividerColor(SlidingTabLayout.TabColorProvider provider) {
        return Color.TRANSPARENT;
    }
}
