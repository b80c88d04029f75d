/*
 * Slides a filter panel in and out by animating its vertical offset, while a glass view covers the
 * screen as long as the panel is open.
 */
package app.filters;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The drop-down panel of extra buttons under a screen's filters button: the button slides it in
 * from the top and out again; the glass behind it, shown while it is open, closes it. The panel
 * stands open as laid out until its first toggle (once its height is known) slides it up.
 */
public class AdditionalFilters {
    private final View panel;
    private final View glass;
    private boolean shown = true;

    public AdditionalFilters(View button, View panel, View glass) {
        this.panel = panel;
        this.glass = glass;
        button.setOnClickListener(v -> toggle());
        glass.setOnClickListener(v -> close());
    }

    public void close() {
        if (shown) {
            toggle();
        }
    }

    public void toggle() {
        shown = !shown;
        glass.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The panel's height is read at each toggle, so the panel must be laid out first. A
        // 300-pixel panel slides between -300 and 0 in 250 ms.
        float hidden = -panel.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, shown ? hidden : 0, shown ? 0 : hidden);
        animator.setDuration(250);
        animator.start();
    }
}
