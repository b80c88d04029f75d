package com.solvenix.dogefut23.pick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Reveals a pick's picture from the top down as the animation runs (fraction 0 to 1), once started. */
public class PickAnimationView extends View {
    private Bitmap pickBitmap;
    private boolean started;
    private float animatedFraction;

    public PickAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPickBitmap(Bitmap bitmap) {
        this.pickBitmap = bitmap;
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
        if (!started || pickBitmap == null) {
            return;
        }
        int shown = (int) (getHeight() * Math.max(0f, Math.min(1f, animatedFraction)));
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), shown);
        canvas.drawBitmap(pickBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        canvas.restore();
    }
}
