// Stand-in for the MPAndroidChart library (not served here; see README "Stand-ins"): easing options.
package com.github.mikephil.charting.animation;

public final class Easing {
    private Easing() {
    }

    public enum EasingOption {
        EaseInOutQuad
    }
}
