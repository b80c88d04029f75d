/*
 * Draws the coin in two passes. First a dark disc sized to the shorter side, then a gold disc at
 * 80% of that radius on top, which leaves the outer 20% as the rim.
 */
package com.solvenix.dogefut23.packs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A coin: a gold disc with a darker rim, drawn to fill the view. */
public class CoinsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CoinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centred in the view: a 100x60 view gets radius 30, so the inner disc is 24 and the rim 6
        // pixels wide.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.rgb(184, 134, 11));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(Color.rgb(255, 215, 0));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.8f, paint);
    }
}
