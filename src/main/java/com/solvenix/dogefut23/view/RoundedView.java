/*
 * A FrameLayout that paints a rounded stroke border on its own canvas; the border colour can be
 * changed at runtime.
 */
package com.solvenix.dogefut23.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A box with rounded corners and a coloured border around its content. */
public class RoundedView extends FrameLayout {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the border would never be painted.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Converts 2dp to pixels, e.g. 6 pixels at density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.GRAY);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half of a stroke lies outside its path, so insetting by half keeps the whole border
        // inside the view. The corner radius is a quarter of the shorter side: 25 for a 200x100
        // view.
        float inset = borderPaint.getStrokeWidth() / 2;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, borderPaint);
    }
}
