/*
 * A helper built by its factory method that holds a context and a root view; animateOut runs a
 * view property animation on the card it is given.
 */
package app.anim;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Animates the cards of a screen in and out. */
public class CardAnimator {
    private final Context context;
    private final ViewGroup rootView;

    private CardAnimator(Context context, ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public static CardAnimator create(Context context, ViewGroup rootView) {
        return new CardAnimator(context, rootView);
    }

    /** Shrinks and fades the card out, then tells the listener. */
    public void animateOut(View card, Animator.AnimatorListener listener) {
        // Scale and alpha both go to 0 over 300 ms. The view stays in its layout, so the listener
        // is the place to remove or reset it; setListener replaces any listener the view's
        // animator held before.
        card.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300).setListener(listener).start();
    }
}
