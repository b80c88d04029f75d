/*
 * Builds and plays the reveal for one card slot. An entry set runs three float animations on the
 * pick view. When it ends, the slot group is shown, the pick view is marked started, and two
 * follow-ups run together: a flare pulse that grows then shrinks, and a 100-to-0 countdown fed to
 * the pick view. The constructor only wires these animators, and the caller must start the set
 * from getEntrySet. cancel sets a flag that the entry-end listener checks, ends whatever animators
 * exist and hides the pick view.
 */
package belvelin.pick;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.solvenix.dogefut23.cards.FlagAnimationView;
import com.smoqgames.belvelin23.R;

import anim.AnimatorDelayer;

import app.activity.BaseFragment;

import text2.StringDecoder;

import app.nav.AnimationStartListener;
import app.nav.AnimatorEndListener;

public class CardRevealAnimator {

    /**
     * Created only inside the entry-end listener, so it is null until the entry set has finished;
     * cancel checks for that.
     */
    private AnimatorSet scaleSet;
    private ValueAnimator fractionAnimator;

    /**
     * Set by cancel before it ends the entry set, so the end callback that end() triggers skips
     * starting the flare and countdown animators.
     */
    private boolean cancelled = false;

    private FlagAnimationView pickView;
    private AnimatorSet entrySet;

    /**
     * startTime delays the entry set. duration is the entry length. entrySetStartDelay delays both
     * follow-up animators that start after entry.
     */
    public CardRevealAnimator(BaseFragment fragment, final FlagAnimationView pickView,
                              final ViewGroup group, final View flare, final int startTime,
                              final int duration,
                              final int entrySetStartDelay) {
        this.pickView = pickView;

        entrySet = buildEntryAnimator(duration, pickView, startTime);
        entrySet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs before the cancelled check, so ending the entry set from cancel still makes
                // the group visible.
                group.setVisibility(View.VISIBLE);

                if (CardRevealAnimator.this.cancelled) {
                    return;
                }

                pickView.setStarted(true);

                ValueAnimator valueAnimatorAppear = new ValueAnimator();
                // Integer frames 0 to 1000 divided by 1000f give a scale from 0 to 1; for example,
                // frame 250 gives 0.25.
                valueAnimatorAppear.setObjectValues(0, 1000);
                valueAnimatorAppear.setDuration(300);
                valueAnimatorAppear.addListener(new AnimationStartListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Fires when the appear animator actually starts, which is after the scale
                        // set's start delay, not when the entry set ends.
                        fragment.showProgress(R.raw.card_pick_turn_and_draft_show);
                    }
                });
                valueAnimatorAppear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int frame = (int) animation.getAnimatedValue();
                        flare.setScaleX(frame / 1000f);
                        flare.setScaleY(frame / 1000f);
                        flare.invalidate();
                    }
                });
                ValueAnimator valueAnimatorDisappear = new ValueAnimator();
                valueAnimatorDisappear.setObjectValues(1000, 0);
                valueAnimatorDisappear.setDuration(300);
                valueAnimatorDisappear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int frame = (int) animation.getAnimatedValue();
                        flare.setScaleX(frame / 1000f);
                        flare.setScaleY(frame / 1000f);
                        flare.invalidate();
                    }
                });
                scaleSet = new AnimatorSet();
                // Appear then disappear, 300 ms each, so the pulse lasts 600 ms after its delay,
                // the same span as fractionAnimator, and both end together.
                scaleSet.playSequentially(valueAnimatorAppear, valueAnimatorDisappear);
                scaleSet.setStartDelay(entrySetStartDelay);
                scaleSet.start();

                fractionAnimator = new ValueAnimator();
                // Counts down from 100 to 0 as an int over 600 ms; each frame goes straight to
                // setAnimatedFraction, followed by a redraw.
                fractionAnimator.setObjectValues(100, 0);
                fractionAnimator.setDuration(600);
                fractionAnimator.setStartDelay(entrySetStartDelay);
                fractionAnimator.addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int frame = (int) animation.getAnimatedValue();
                                pickView.setAnimatedFraction(frame);
                                pickView.invalidate();
                            }

                        });
                fractionAnimator.start();
            }
        });
    }

    /**
     * Two children go from 3f to 1f and are wrapped by AnimatorDelayer.delay with the duration;
     * the third goes from 0f to 1f. The AnimatorSet's setDuration and setInterpolator apply to
     * each child, so all three run for the same length and accelerate.
     */
    private static AnimatorSet buildEntryAnimator(int duration, View cardView,
                                                  int startTime) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                AnimatorDelayer.delay(duration, ObjectAnimator.ofFloat(cardView, StringDecoder.decode(new byte[]{}), 3f, 1f)),
                AnimatorDelayer.delay(duration, ObjectAnimator.ofFloat(cardView, StringDecoder.decode(new byte[]{}), 3f, 1f)),
                ObjectAnimator.ofFloat(cardView, StringDecoder.decode(new byte[]{}), 0f, 1f)
        );
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startTime);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        return animatorSet;
    }

    /**
     * Safe to call before the entry set finishes: the two follow-up animators are still null then
     * and are skipped. Ending the entry set still runs its listener, which now only shows the
     * group.
     */
    public void cancel() {
        cancelled = true;
        if (scaleSet != null) {
            scaleSet.end();
        }
        if (fractionAnimator != null) {
            fractionAnimator.end();
        }
        if (entrySet != null) {
            entrySet.end();
        }
        // Leaves the pick view transparent and not started, the same state PickSetAnimator sets
        // before building a new reveal.
        pickView.setAlpha(0);
        pickView.setStarted(false);
    }

    /**
     * Returned unstarted; the caller owns starting it.
     */
    public AnimatorSet getEntrySet() {
        return entrySet;
    }
}
