/*
 * Builds reusable Android view animations: fades, keyframed wobbles and shakes, pulses, a
 * bounce-in, and counters that write a running number into a TextView or a row of star images.
 * Property animators are created on property names passed as decoded strings. Only wobble and
 * shake start their set before returning; the rest return an unstarted animator for the caller to
 * start, delay or combine. The progress helpers put a ProgressBar animator and a text counter into
 * one AnimatorSet so both advance over the same time. Each counter's update listener rebuilds the
 * display from the current animated value, so no state is kept between frames.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import anim.AnimatorDelayer;
import app.nav.AnimatorEndListener;
import glyph.SquadFieldView;
import interpolator.OvershootInterpolator2;

/**
 * Factory methods for common view animations.
 */
public class AnimUtils {
    /**
     * Called once per frame by the star-level animator, so all five images are reset on every
     * update even when a drawable has not changed.
     */
    public static void setImage(ImageView imageView, int drawableId) {
        imageView.setImageResource(drawableId);
    }

    /**
     * Alpha goes from 1.0 to 0.3 in 500 ms and REVERSE plays it back, so one full blink takes 1000
     * ms; with INFINITE repeats it never ends on its own and has to be cancelled or cleared by the
     * caller.
     */
    public static Animation createBlinkAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.3f);
        alpha.setDuration(500);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        return alpha;
    }

    public static Animator fadeIn(View view, int duration) {
        // ObjectAnimator looks up the view's setter by this property name when the animation
        // starts; the value runs from 0 to 1 with the default interpolator.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 0f, 1f);
        fadeAnim.setDuration(duration);
        return fadeAnim;
    }

    public static Animator fadeOut(View view, int duration) {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 1f, 0f);
        fadeAnim.setDuration(duration);
        return fadeAnim;
    }
    
    public static AnimatorSet wobble(View view) {
        AnimatorSet wobbleStart = new AnimatorSet();
        // The first two animators move together 1.0 → 0.9 → 1.1 → 1.0 and the third swings between
        // -3 and 3; all end on their start values, so the view is left as it was.
        wobbleStart.playTogether(
                ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f),
                ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f),
                ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 0.0f, -3.0f, -3.0f, 3.0f, -3.0f, 3.0f, -3.0f, 3.0f, -3.0f, 0.0f)
        );
        // The set's duration overrides each child's, so the ten keyframes of each animator are
        // spread over nine equal steps of about 111 ms.
        wobbleStart.setDuration(1000);
        // Started here, unlike createShakeSet, so the caller gets an already running set back.
        wobbleStart.start();
        return wobbleStart;
    }

    /**
     * Same keyframes as createShakeSet, but the set is started before returning.
     */
    public static AnimatorSet shake(View view) {
        AnimatorSet wobbleStart = new AnimatorSet();

        // The swing shrinks from 25 through 15 to 6 and settles back at 0 over the one second.
        wobbleStart.playTogether(
                ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 0.0f, 25.0f, -25.0f, 25f, -25f, 15f, -15f, 6f, -6f, 0.0f)
        );
        wobbleStart.setDuration(1000);
        wobbleStart.start();
        return wobbleStart;
    }

    public static AnimatorSet createShakeSet(View view) {
        AnimatorSet wobbleStart = new AnimatorSet();
        wobbleStart.playTogether(
                ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 0.0f, 25.0f, -25.0f, 25f, -25f, 15f, -15f, 6f, -6f, 0.0f)
        );
        wobbleStart.setDuration(1000);
        return wobbleStart;
    }

    public static Animator animateProgressWithText(ProgressBar progress, int startProgress, TextView progressText, int animatedTime) {
        AnimatorSet animSet = new AnimatorSet();
        // With a single value, ofInt animates from the bar's current value to startProgress, while
        // the counter always starts at 0; bar and text end together on startProgress but only
        // start together when the bar is at 0.
        animSet.playTogether(ObjectAnimator.ofInt(progress, text2.StringDecoder.b(new byte[]{}), startProgress).setDuration(animatedTime),
                countUpInt(startProgress, progressText, animatedTime));
        return animSet;
    }

    /**
     * Same pairing, but the text treats startProgress as tenths: 456 ends as 45, separator, 6 in
     * the text while the bar's value ends at 456.
     */
    public static Animator animateProgressWithDecimal(ProgressBar progress, int startProgress, TextView progressText, int animatedTime) {
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ObjectAnimator.ofInt(progress, text2.StringDecoder.b(new byte[]{}), startProgress).setDuration(animatedTime),
                countUpDecimal(startProgress, progressText, animatedTime));
        return animSet;
    }

    /**
     * Both holders run 0 → pulseAmount in one animator, so the two properties change in step with
     * the default interpolator.
     */
    public static ObjectAnimator pulse(View view, float pulseAmount, int duration) {
        ObjectAnimator animTranslationY = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(text2.StringDecoder.b(new byte[]{}), 0.0f, pulseAmount),
                PropertyValuesHolder.ofFloat(text2.StringDecoder.b(new byte[]{}), 0.0f, pulseAmount)
        );
        animTranslationY.setDuration(duration);
        return animTranslationY;
    }

    public static Animator fadeInAnimator(View view, int duration) {
        return ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 0, 1).setDuration(duration);
    }

    /**
     * Each view gets its own 0 → 1 animator; an empty views argument yields a set with no
     * children.
     */
    public static AnimatorSet fadeInAll(int duration, View ... views) {
        AnimatorSet animSet = new AnimatorSet();
        List<Animator> anims = new ArrayList<>();
        for (View view : views) {
            anims.add(fadeInAnimator(view, duration));
        }
        animSet.playTogether(anims);
        // Setting the set's duration overrides every child's, so all views fade over exactly the
        // same time.
        animSet.setDuration(duration);
        return animSet;
    }

    public static Animator fadeOutAnimator(View view, int duration) {
        return ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 1, 0).setDuration(duration);
    }

    public static AnimatorSet fadeOutAll(int duration, View ... views) {
        AnimatorSet animSet = new AnimatorSet();
        List<Animator> anims = new ArrayList<>();
        for (View view : views) {
            anims.add(fadeOutAnimator(view, duration));
        }
        animSet.playTogether(anims);
        animSet.setDuration(duration);
        return animSet;
    }

    /**
     * The listener fires when the fade-out half ends, before the fade-in starts, so the caller can
     * change content while the view is faded; it is not told when the whole set finishes.
     */
    public static Animator fadeOutThenIn(View view, int duration, AnimatorEndListener listener) {
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 1, 0);
        ObjectAnimator fadeThenIn = ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 0, 1);

        fadeOutAnim.setInterpolator(new DecelerateInterpolator());
        fadeThenIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // A null listener only fails here, when the first half ends, not when this method
                // is called.
                listener.onAnimationEnd(animator);
            }
        });

        fadeOutAnim.setDuration(duration);
        fadeThenIn.setDuration(duration);

        AnimatorSet anims = new AnimatorSet();
        // Played one after the other, so the whole set lasts twice the given duration.
        anims.playSequentially(fadeOutAnim, fadeThenIn);
        return anims;
    }

    /**
     * The Integer start and end values make the animator interpolate as ints, which is why
     * getAnimatedValue can be cast to int below.
     */
    public static Animator countUpInt(int finalValue, TextView view, int duration) {
        ValueAnimator num = new ValueAnimator();
        num.setObjectValues(0, finalValue);
        num.setDuration(duration);
        num.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animated = (int)valueAnimator.getAnimatedValue();
                view.setText(String.valueOf(animated));
            }
        });
        return num;
    }

    public static AnimatorSet bounceIn(int duration, View view, int delay) {
        AnimatorSet bounceAnim = new AnimatorSet();
        // The two 3 → 1 animators are passed through AnimatorDelayer.apply with the duration, and
        // the third animates 0 → 1.
        bounceAnim.playTogether(
                AnimatorDelayer.apply(duration, ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 3f, 1f)),
                AnimatorDelayer.apply(duration, ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 3f, 1f)),
                ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), 0, 1.0f));
        // The set's duration, start delay and AccelerateInterpolator then apply to all three
        // children.
        bounceAnim.setDuration(duration);
        bounceAnim.setStartDelay(delay);
        bounceAnim.setInterpolator(new AccelerateInterpolator());
        return bounceAnim;
    }

    /**
     * Counts up to a value given in tenths; the decimal digit is shown only once the animation has finished.
     */
    public static Animator countUpDecimal(int finalValue, TextView view, int duration) {
        // The int value runs from 0 to finalValue; for example, finalValue 456 shows 23 when the
        // animated value is 237, and 45, separator, 6 at the end.
        ValueAnimator num = new ValueAnimator();
        num.setObjectValues(0, finalValue);
        num.setDuration(duration);
        num.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animated = (int)valueAnimator.getAnimatedValue();
                int whole = animated / 10;
                int decimal = animated % 10;
                // Uses the default locale's separator, so the final text can show a comma or a
                // dot.
                char decimalChar = DecimalFormatSymbols.getInstance().getDecimalSeparator();
                // The decimal digit only appears when the fraction is exactly 1.0 and the last
                // digit is not zero, so 450 ends as just 45; both branches append the same decoded
                // suffix.
                String str = decimal == 0 || valueAnimator.getAnimatedFraction() != 1.0f ?
                        String.valueOf(whole) + text2.StringDecoder.b(new byte[]{}) : String.valueOf(whole) + decimalChar + decimal + text2.StringDecoder.b(new byte[]{});
                view.setText(str);
            }
        });
        return num;
    }

    public static ObjectAnimator pulseOvershoot(View view, int duration) {
        // With one value per holder, each property animates from its current value to 1.2, and
        // OvershootInterpolator2 shapes the progress.
        ObjectAnimator animTranslationY = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(text2.StringDecoder.b(new byte[]{}), 1.2f),
                PropertyValuesHolder.ofFloat(text2.StringDecoder.b(new byte[]{}), 1.2f)
        );
        animTranslationY.setDuration(duration);
        animTranslationY.setInterpolator(new OvershootInterpolator2());
        return animTranslationY;
    }

    /**
     * Counts 0 → finalValueHundredths with accelerate-decelerate easing; each frame asks
     * SquadFieldView.getStarDrawable for star slots 1 to 5 at the current value and sets all five
     * images.
     */
    public static Animator animateImageLevels(int finalValueHundredths, int duration, ImageView level1, ImageView level2, ImageView level3, ImageView level4, ImageView level5) {
        ValueAnimator num = new ValueAnimator();
        num.setObjectValues(0, finalValueHundredths);
        num.setDuration(duration);
        num.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                int starDrawable1 = SquadFieldView.getStarDrawable(1, animatedValue);
                int starDrawable2 = SquadFieldView.getStarDrawable(2, animatedValue);
                int starDrawable3 = SquadFieldView.getStarDrawable(3, animatedValue);
                int starDrawable4 = SquadFieldView.getStarDrawable(4, animatedValue);
                int starDrawable5 = SquadFieldView.getStarDrawable(5, animatedValue);
                AnimUtils.setImage(level1, starDrawable1);
                AnimUtils.setImage(level2, starDrawable2);
                AnimUtils.setImage(level3, starDrawable3);
                AnimUtils.setImage(level4, starDrawable4);
                AnimUtils.setImage(level5, starDrawable5);
            }
        });
        num.setInterpolator(new AccelerateDecelerateInterpolator());
        return num;
    }

    /**
     * Same count-up as countUpInt, but each frame's number is formatted by
     * ViewUtils.formatIntNumber.
     */
    public static Animator countUpFormatted(int finalValue, TextView view, int duration) {
        ValueAnimator num = new ValueAnimator();
        num.setObjectValues(0, finalValue);
        num.setDuration(duration);
        num.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animated = (int)valueAnimator.getAnimatedValue();
                view.setText(ViewUtils.formatIntNumber(animated));
            }
        });
        return num;
    }

    public static Animator translateFromTo(View view, int duration, int yStart, int yEnd) {
        // The int start and end are widened to float; DecelerateInterpolator slows the motion
        // toward yEnd.
        Animator animator = ObjectAnimator.ofFloat(view, text2.StringDecoder.b(new byte[]{}), yStart, yEnd);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    public static ObjectAnimator scaleFromTo(View view, float startValue, float endValue, int duration) {
        // Both holders share startValue and endValue, so the two properties always hold the same
        // value during the run.
        ObjectAnimator animTranslationY = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(text2.StringDecoder.b(new byte[]{}), startValue, endValue),
                PropertyValuesHolder.ofFloat(text2.StringDecoder.b(new byte[]{}), startValue, endValue)
        );
        animTranslationY.setDuration(duration);
        return animTranslationY;
    }
}
