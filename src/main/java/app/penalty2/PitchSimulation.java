/*
 * Dots are oval views added to the pitch and moved by translation, driven by a ValueAnimator that
 * runs from 0 to the move's length in seconds. Call prepare first to build the dots and place them
 * at time 0, then play to animate, or finish to jump to the end. Both paths go through end, which
 * drops the animator and runs the callback. The dot list and the curve list share their indices,
 * so dot i always follows curve i.
 */
package app.penalty2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a CurveProgression on the match pitch (R.id.pitch): one dot per player still on the
 * pitch (the slots sent off are left out) and one for the ball, each moved along its curve (pitch
 * fractions, 30 frames a second) for the progression's length (its level, in frames). The side that has the
 * move follows the first curves, the other side the second ones; the pitch is turned round for
 * the away side's moves and in the second half of each period, and flipped sideways when asked.
 * The end callback runs once the move has been played.
 */
public class PitchSimulation {

    /**
     * The dot's diameter in density-independent pixels; addDot multiplies it by the screen
     * density, so 10 dp becomes 30 px at density 3.
     */
    private static final int DOT_DP = 10;

    private final Activity activity;
    private final ViewGroup pitch;
    private final CurveProgression curve;
    private final boolean home;
    private final boolean flipX;
    private final boolean flipY;
    private final List<Integer> homeSentOff;
    private final List<Integer> awaySentOff;
    private final Runnable onEnd;
    private final List<View> dots = new ArrayList<>();
    private final List<Curve> dotCurves = new ArrayList<>();
    private ValueAnimator animator;

    public PitchSimulation(Activity activity, ViewGroup rootView, CurveProgression curve, boolean home, boolean flipX,
                           boolean secondHalf, int scorerIndex, int assistIndex,
                           List<Integer> homeSentOff, List<Integer> awaySentOff, Runnable onEnd) {
        this.activity = activity;
        this.pitch = (ViewGroup) rootView.findViewById(R.id.pitch);
        this.curve = curve;
        this.home = home;
        this.flipX = flipX;
        // The pitch is turned when exactly one of "away side's move" and "second half" holds. Home
        // in the first half keeps it; home in the second half or away in the first half turns it;
        // away in the second half turns it twice, which leaves it as it was.
        this.flipY = !home != secondHalf;
        this.homeSentOff = homeSentOff;
        this.awaySentOff = awaySentOff;
        this.onEnd = onEnd;
    }

    /** Puts the dots at the start of their curves. */
    public void prepare() {
        // Removes the dots from an earlier prepare, so calling prepare again does not leave old
        // dots on the pitch.
        for (View dot : dots) {
            pitch.removeView(dot);
        }
        dots.clear();
        dotCurves.clear();
        // The side with the move is blue when it is home and red when away, and the other side
        // takes the other colour. Each side hides the slots in its own sent-off list.
        addTeam(curve.firstCurves, curve.firstThresholds, home ? homeSentOff : awaySentOff, home ? Color.BLUE : Color.RED);
        addTeam(curve.secondCurves, curve.secondThresholds, home ? awaySentOff : homeSentOff, home ? Color.RED : Color.BLUE);
        // The ball is added last, so with the default drawing order it is drawn above the players.
        addDot(curve.baseCurve, Color.WHITE);
        moveTo(0);
    }

    /** Plays the move, then runs the end callback. */
    public void play() {
        // A negative level counts as zero. Example: a level of 45 frames gives 1.5 s, so the
        // animator runs from 0 to 1.5 over 1500 ms, and its animated value is used directly as the
        // curve time.
        float seconds = Math.max(curve.level, 0) / 30f;
        animator = ValueAnimator.ofFloat(0, seconds);
        animator.setDuration((long) (seconds * 1000));
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                end();
            }
        });
        animator.start();
    }

    /** Shows the end of the move at once. */
    public void finish() {
        // The listeners are removed before cancel, because cancel also calls onAnimationEnd, which
        // would run end a second time.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Places the dots at the last frame even if play was never called, then runs the callback.
        moveTo(Math.max(curve.level, 0) / 30f);
        end();
    }

    private void end() {
        // Clearing the animator means a later finish does not cancel one that has already played
        // out. onEnd may be null.
        if (animator != null) {
            animator.removeAllListeners();
            animator = null;
        }
        if (onEnd != null) {
            onEnd.run();
        }
    }

    private void addTeam(List<Curve> curves, List<Integer> slots, List<Integer> sentOff, int color) {
        for (int i = 0; i < curves.size(); i++) {
            // A curve is drawn unless the slot at the same index in slots is in sentOff. A null
            // list, or a curve beyond the end of slots, is always drawn. Example: slots [10, 9]
            // with sentOff [9] hides only the second curve.
            if (sentOff == null || slots == null || i >= slots.size() || !sentOff.contains(slots.get(i))) {
                addDot(curves.get(i), color);
            }
        }
    }

    private void addDot(Curve dotCurve, int color) {
        int size = (int) (DOT_DP * activity.getResources().getDisplayMetrics().density);
        View dot = new View(activity);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        dot.setBackground(shape);
        pitch.addView(dot, new ViewGroup.LayoutParams(size, size));
        dots.add(dot);
        dotCurves.add(dotCurve);
    }

    private void moveTo(float seconds) {
        for (int i = 0; i < dots.size(); i++) {
            View dot = dots.get(i);
            // Curves give pitch fractions from 0 to 1, with x across and y down; the flips mirror
            // them before they are scaled to pixels.
            float x = dotCurves.get(i).valueAtFirst(seconds);
            float y = dotCurves.get(i).valueAtSecond(seconds);
            if (flipX) {
                x = 1 - x;
            }
            if (flipY) {
                y = 1 - y;
            }
            // Half the dot's size is subtracted so that the dot's centre, not its corner, sits on
            // the point. Example: a 30 px dot at x 0.5 on a 600 px pitch gets translation 285.
            dot.setTranslationX(x * pitch.getWidth() - dot.getLayoutParams().width / 2f);
            dot.setTranslationY(y * pitch.getHeight() - dot.getLayoutParams().height / 2f);
        }
    }
}
