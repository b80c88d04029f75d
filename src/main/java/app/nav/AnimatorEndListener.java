/*
 * Redeclares onAnimationEnd as abstract, so every subclass must handle the end while the other
 * callbacks stay empty.
 */
package app.nav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animator listener that only acts when the animation ends. */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public abstract void onAnimationEnd(Animator animation);
}
