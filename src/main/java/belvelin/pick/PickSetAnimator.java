/*
 * Sets up reveal animations for up to five pick slots, using fixed pick and flare ids and one
 * draft bitmap decoded in the constructor. startPickAnimation resets a slot's pick view and builds
 * a CardRevealAnimator whose follow-ups are delayed 300 ms per slot. It records that animator and
 * the caller's turn animator, then returns the unstarted entry set. cancelAll cancels each
 * recorded reveal and ends each recorded turn animator.
 */
package belvelin.pick;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.solvenix.dogefut23.cards.FlagAnimationView;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;

public class PickSetAnimator {
    private static final int[] pickIds = new int[]{
        R.id.pick1, R.id.pick2, R.id.pick3, R.id.pick4, R.id.pick5
    };

    private static final int[] flareIds = new int[]{
        R.id.flare1, R.id.flare2, R.id.flare3, R.id.flare4, R.id.flare5
    };
    /**
     * Indexed by slot minus one; a second call for the same slot replaces the earlier entry, so
     * cancelAll reaches only the latest.
     */
    private final CardRevealAnimator[] revealAnimators = new CardRevealAnimator[5];
    private final Animator[] turnAnimators = new Animator[5];

    private BaseFragment fragment;
    private final Bitmap draftBitmap;

    public PickSetAnimator(BaseFragment fragment, Resources resources) {
        draftBitmap = BitmapFactory.decodeResource(resources, R.drawable.draft_pick_small);
        this.fragment = fragment;
    }

    /**
     * index is 1-based; it must be 1 to 5, or the array lookups throw. Index 1 maps to array entry
     * 0 with no follow-up delay, and index 3 maps to entry 2 with a 600 ms delay.
     */
    public AnimatorSet startPickAnimation(View rootView, ViewGroup cardSlot, int index, Animator turnAnimator) {
        FlagAnimationView pickAnimationView = rootView.findViewById(pickIds[index - 1]);
        // Puts the view in the state cancel leaves it in, transparent and not started, before the
        // new reveal runs.
        pickAnimationView.setAlpha(0);
        pickAnimationView.setStarted(false);
        pickAnimationView.setBitmap(draftBitmap);
        View flareImage = rootView.findViewById(flareIds[index - 1]);
        CardRevealAnimator cardRevealAnimator = new CardRevealAnimator(fragment,
                pickAnimationView, cardSlot, flareImage, 0,
                500, (index - 1) * 300);
        revealAnimators[index - 1] = cardRevealAnimator;
        turnAnimators[index - 1] = turnAnimator;

        return cardRevealAnimator.getEntrySet();
    }

    public void cancelAll() {
        for (CardRevealAnimator cardRevealAnimator : revealAnimators) {
            if (cardRevealAnimator != null) {
                cardRevealAnimator.cancel();
            }
        }
        for (Animator animator : turnAnimators) {
            if (animator != null) {
                animator.end();
            }
        }
    }
}
