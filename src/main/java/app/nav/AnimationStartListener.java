/*
 * Redeclares onAnimationStart as abstract, so every subclass must handle the start while the other
 * callbacks stay empty.
 */
package app.nav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animator listener that only acts when the animation starts. */
public abstract class AnimationStartListener extends AnimatorListenerAdapter {
    @Override
    public abstract void onAnimationStart(Animator animation);
}
