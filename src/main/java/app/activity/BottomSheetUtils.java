/*
 * Shows a Material bottom sheet that is currently hidden, then hides it again, and can run a
 * callback once it is hidden. Every schedule method passes through scheduleHideFull. That method
 * posts showThenHide after a fixed 500 ms. showThenHide expands the sheet and then hands the
 * callback to runWhenCollapsed, which waits for the hidden state. Each Handler is created on the
 * calling thread, so these methods need a thread with a Looper, normally the main thread.
 */
package app.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetUtils {

    /**
     * Despite the name, this reacts to the hidden state, and it reads that state from behavior
     * rather than from newState. The callback removes itself before running onFinished, so
     * onFinished runs once per registration.
     */
    public static void runWhenCollapsed(BottomSheetBehavior behavior, Runnable onFinished) {
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {
            }

            @Override
            public void onStateChanged(View view, int newState) {
                if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.removeBottomSheetCallback(this);
                    onFinished.run();
                }
            }
        });
    }

    public static Handler scheduleHide(final BottomSheetBehavior behavior, final int delayMillis) {
        return scheduleHideFull(behavior, null, null, delayMillis, true, null);
    }

    public static Handler scheduleHideThen(final BottomSheetBehavior behavior, final int delayMillis,
                                           Runnable onFinished) {
        return scheduleHideFull(behavior, null, null, delayMillis, true, onFinished);
    }

    public static Handler scheduleHideWithText(final BottomSheetBehavior behavior, String title,
                                               TextView placeholder, final int delayMillis) {
        return scheduleHideFull(behavior, title, placeholder, delayMillis, true, null);
    }

    /**
     * Returns null and does nothing unless the sheet is hidden at the moment of the call. Example
     * with delayMillis 2000 and delayed true: the sheet expands at 500 ms, hides at 2500 ms, and
     * onFinished runs once it reaches hidden.
     */
    public static Handler scheduleHideFull(final BottomSheetBehavior behavior, String title,
                                           TextView placeholder, final int delayMillis,
                                           final boolean delayed, final Runnable onFinished) {
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            return null;
        }
        if (placeholder != null && title != null) {
            placeholder.setText(title);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showThenHide(behavior, delayMillis, delayed, onFinished);
            }
        }, 500);
        // The returned Handler holds the pending show, so calling removeCallbacksAndMessages(null)
        // on it cancels the show if it has not run yet.
        return handler;
    }

    public static void showThenHide(BottomSheetBehavior behavior, int delayMillis,
                                    boolean delayed, Runnable onFinished) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (delayed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    if (onFinished != null) {
                        runWhenCollapsed(behavior, onFinished);
                    }
                }
            }, delayMillis);
        } else if (onFinished != null) {
            // Without the delay the sheet stays expanded, and onFinished runs whenever something
            // else later hides it.
            runWhenCollapsed(behavior, onFinished);
        }
    }
}
