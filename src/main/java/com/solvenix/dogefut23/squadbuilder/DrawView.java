/*
 * Draws a glowing coloured line between the pos child of each SlotViews header and footer, using
 * the list passed to setViewLines; a wide blurred stroke sits under a sharp one, both scaled to
 * the view width.
 */
package com.solvenix.dogefut23.squadbuilder;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.smoqgames.belvelin23.R;

import app.draft.SlotViews;

import java.util.List;

public class DrawView extends View {

    private Paint linePaint = new Paint();
    private Paint blurPaint = new Paint();
    private List<SlotViews> viewLines;
    
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
    }

    /**
     * Absolute screen Y of a view; callers subtract two of these, so only the pos child's offset
     * within its header or footer matters.
     */
    public static float getScreenY(View view) {
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        return l[1];
    }
    
    public void initPaints() {

        linePaint.setColor(Color.RED);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(8);

        blurPaint.setColor(Color.RED);
        blurPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setStrokeWidth(8);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (this.getWidth() != 0) {
            // Scaled from width: at 1000 pixels the line is 8, the blur stroke 10 and the blur
            // radius 11; at width 0 the earlier values stay.
            linePaint.setStrokeWidth(this.getWidth() * 0.8f / 100);
            blurPaint.setStrokeWidth(this.getWidth() / 100f);
            blurPaint.setMaskFilter(new BlurMaskFilter(this.getWidth() * 1.1f / 100, BlurMaskFilter.Blur.NORMAL));
        }

        if (viewLines != null) {
            for (SlotViews slotViews : viewLines) {
                // The count field is used as the colour int for both paints.
                linePaint.setColor(slotViews.count);
                blurPaint.setColor(slotViews.count);

                View header = slotViews.headerView;
                View footer = slotViews.footerView;

                if (header != null && footer != null) {
                    View headerPos = header.findViewById(R.id.pos);
                    View footerPos = slotViews.footerView.findViewById(R.id.pos);
                    int startX = (int) header.getX() + (header.getWidth() / 2);
                    int endX = (int) footer.getX() + (header.getWidth() / 2);
                    // Y is the header's Y plus the pos child's screen offset inside the header
                    // plus half its height; the footer end uses the same rule.
                    int startY = (int) (header.getY() + getScreenY(headerPos) - getScreenY(header) + headerPos.getHeight() / 2);
                    int endY = (int) (footer.getY() + getScreenY(footerPos) - getScreenY(footer) + footerPos.getHeight() / 2);
                    // Blur first so the sharp line sits on top of its glow.
                    canvas.drawLine(startX, startY, endX, endY, blurPaint);
                    canvas.drawLine(startX, startY, endX, endY, linePaint);
                }
            }
        }
    }

    public void setViewLines(List<SlotViews> viewLines) {
        this.viewLines = viewLines;
    }

}
