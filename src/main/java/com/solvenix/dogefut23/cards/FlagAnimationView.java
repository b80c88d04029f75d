/*
 * Draws its bitmap cut into vertical strips. The drawing is clipped from the top to the shown
 * fraction, and each strip is shifted up or down on a sine wave that flattens to nothing once the
 * picture is fully shown. Only setBitmap calls invalidate, so after setStarted or
 * setAnimatedFraction the caller has to request a redraw itself.
 */
package com.solvenix.dogefut23.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A picture revealed by an animation (a card's flag and badge in PackRevealFragment, a pick's cover in
 * CardRevealAnimator): before it is started it shows whole; once started, its value (0 to 100, as the
 * callers feed it) is the part shown from the top, and the columns wave less as more is shown.
 */
public class FlagAnimationView extends View {
    private static final int STRIPS = 16;
    private Bitmap bitmap;
    private boolean started;
    private float animatedFraction;

    public FlagAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setAnimatedFraction(float fraction) {
        this.animatedFraction = fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Before start, the fraction is ignored and the whole picture shows. Once started, a value
        // of 40 shows the top 40% of the view's height.
        float shown = started ? animatedFraction / 100f : 1;
        // The wave is at most 5% of the height and shrinks as more shows; in a 200 px view at 40
        // shown, the offset stays within 200 × 0.05 × 0.6 = 6 px.
        float amplitude = getHeight() * 0.05f * (1 - shown);
        canvas.clipRect(0, 0, getWidth(), getHeight() * shown);
        for (int i = 0; i < STRIPS; i++) {
            // Integer division splits the bitmap and the view into 16 near-equal columns, so
            // source strip i is drawn scaled into view strip i.
            Rect src = new Rect(bitmap.getWidth() * i / STRIPS, 0, bitmap.getWidth() * (i + 1) / STRIPS, bitmap.getHeight());
            // The phase depends on shown as well as on the strip index, so the wave moves along
            // the strips as the reveal grows.
            int offset = (int) (amplitude * Math.sin(2 * Math.PI * (i / (float) STRIPS + shown)));
            Rect dst = new Rect(getWidth() * i / STRIPS, offset, getWidth() * (i + 1) / STRIPS, getHeight() + offset);
            canvas.drawBitmap(bitmap, src, dst, null);
        }
    }
}
