/*
 * drawBitmaps gives each slot a random start delay, then runs a 1.5 s animator. Each frame clears
 * the surface and redraws every card on its way down from just above the top. Frames are drawn
 * straight onto the SurfaceView's holder from the animator's update callbacks. When the animator
 * ends, the listener is called if one is set at that moment.
 */
package com.solvenix.dogefut23.drop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Drops the card pictures from above the view into their slots (x positions), each at its own random pace, then tells the listener. */
public class DropView extends SurfaceView {
    private OnFinishDrawListener onFinishDrawListener;

    public interface OnFinishDrawListener {
        void onFinishDraw();
    }

    public DropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishDrawListener(OnFinishDrawListener listener) {
        this.onFinishDrawListener = listener;
    }

    /** cardBitmaps maps a slot index to its picture; xPositions holds each slot's left edge. */
    public void drawBitmaps(Map<Integer, Bitmap> cardBitmaps, int[] xPositions, Random random) {
        Map<Integer, Float> delays = new HashMap<>();
        for (Integer slot : cardBitmaps.keySet()) {
            // Delays are fractions of the run in [0, 0.5), so every card still has at least half
            // of the 1.5 s to fall.
            delays.put(slot, random.nextFloat() * 0.5f);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.addUpdateListener(a -> drawFrame(cardBitmaps, xPositions, delays, (float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The listener is read when the animation ends, so one set after drawBitmaps but
                // before the end is still called.
                if (onFinishDrawListener != null) {
                    onFinishDrawListener.onFinishDraw();
                }
            }
        });
        animator.start();
    }

    private void drawFrame(Map<Integer, Bitmap> cardBitmaps, int[] xPositions, Map<Integer, Float> delays, float fraction) {
        // A frame is skipped while the surface is invalid or lockCanvas gives null, and the
        // animation time keeps running meanwhile.
        Canvas canvas = getHolder().getSurface().isValid() ? getHolder().lockCanvas() : null;
        if (canvas == null) {
            return;
        }
        // Clearing to transparent removes the previous frame's cards, since a locked surface
        // canvas can still hold old pixels.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        for (Map.Entry<Integer, Bitmap> card : cardBitmaps.entrySet()) {
            Bitmap bitmap = card.getValue();
            int slot = card.getKey();
            // Slots without a picture, or past the end of xPositions, are skipped instead of
            // failing.
            if (bitmap == null || slot >= xPositions.length) {
                continue;
            }
            float delay = delays.get(slot);
            // Each card's own progress runs from 0 to 1 between its delay and the end of the run;
            // with delay 0.25 at fraction 0.625, progress is (0.625 − 0.25) / 0.75 = 0.5.
            float progress = Math.max(0f, Math.min(1f, (fraction - delay) / (1f - delay)));
            // At progress 0 the card sits fully above the view; at progress 1 its bottom meets the
            // view's bottom. For a 1000 px view and a 300 px card, top goes from −300 to 700.
            float top = -bitmap.getHeight() + progress * getHeight();
            canvas.drawBitmap(bitmap, xPositions[slot], Math.min(top, getHeight() - bitmap.getHeight()), null);
        }
        // Posting releases the lock, so the next frame can lock the canvas again.
        getHolder().unlockCanvasAndPost(canvas);
    }
}
