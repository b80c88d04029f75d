/*
 * RelativeLayout that forces an exact width-to-height ratio of about 3:2 when measuring its
 * children.
 */
package com.solvenix.dogefut23.championsleague;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Width is capped at 1.5 times the available height and height is 0.66 of width, so 900 by
        // 400 available gives 600 by 396.
        int width = (int) Math.min(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec) * 3 / 2D
        );
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (width * 0.66), MeasureSpec.EXACTLY)
        );
    }
}
