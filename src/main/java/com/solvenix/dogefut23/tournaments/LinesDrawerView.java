/*
 * Draws straight coloured lines from a list of DraftScores, each giving start x, start y, end x,
 * end y and colour in fields first through fifth.
 */
package com.solvenix.dogefut23.tournaments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.draft.DraftScores;

import java.util.List;

public class LinesDrawerView extends View {

    private Paint linePaint = new Paint();
    private List<DraftScores> links;


    public LinesDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaint();
    }

    public void initPaint() {
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(5);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (this.getHeight() != 0) {
            // Stroke is height/200, so 4 pixels on an 800-pixel view; a zero height keeps the
            // previous width.
            linePaint.setStrokeWidth(this.getHeight() / 200f);
        }

        if (links != null) {
            for (DraftScores link : links) {
                linePaint.setColor(link.fifth);

                canvas.drawLine(link.first, link.second, link.third, link.fourth, linePaint);
            }
        }

    }

    public void setLinks(List<DraftScores> links) {
        // Setting the list does not redraw; it is drawn on the next onDraw.
        this.links = links;
    }
}
