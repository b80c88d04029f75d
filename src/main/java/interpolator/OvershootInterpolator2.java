package interpolator;

import android.view.animation.OvershootInterpolator;

/** Runs past the end value and settles back on it. */
public class OvershootInterpolator2 extends OvershootInterpolator {
}
