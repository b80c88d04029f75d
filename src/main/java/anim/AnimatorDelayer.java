/*
 * Sets an animator's start delay in place and returns the same animator so that calls can chain;
 * apply is an alias of delay.
 */
package anim;

import android.animation.Animator;

/** Holds an animator back by the given time before it starts. */
public final class AnimatorDelayer {
    private AnimatorDelayer() {
    }

    public static Animator delay(long delay, Animator animator) {
        animator.setStartDelay(delay);
        return animator;
    }

    public static Animator apply(long delay, Animator animator) {
        return delay(delay, animator);
    }
}
