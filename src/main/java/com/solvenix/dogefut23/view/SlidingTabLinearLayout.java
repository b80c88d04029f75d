/*
 * Builds one TextView tab per adapter page inside an inner TabStrip and keeps the tabs and the
 * ViewPager in step both ways. A tab tap sets the pager's page. The pager's page-change listener
 * calls select, which marks the tab, stores its index in the strip and scrolls it into view. The
 * strip paints the dividers and the selection bar, asking the optional colour provider for their
 * colours.
 */
package com.solvenix.dogefut23.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A row of tab titles above a ViewPager: tapping a title shows its page, and a bar marks the page shown. */
public class SlidingTabLinearLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private boolean distributeEvenly;
    private SlidingTabLayout.TabColorProvider colorProvider;

    public SlidingTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the scroll view's width, which the weighted tabs of
        // distributeEvenly need to share.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only while setViewPager builds the tabs, so it must be set before that call to take
        // effect.
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorProvider provider) {
        this.colorProvider = provider;
        // Redraws the strip so the new divider and indicator colours appear at once.
        strip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped so a repeated call rebuilds them from the current adapter; with no
        // adapter the strip stays empty.
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Converts 12dp of padding to pixels, e.g. 24 pixels at density 2.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            // The index is copied into an effectively final local so the lambda can capture it.
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            // Even distribution gives every tab width 0 and weight 1 so the tabs split the width
            // equally; otherwise each tab wraps its text.
            strip.addView(tab, distributeEvenly ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the page already shown, since the listener fires only on later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            // setSelected lets any state-list colours on the tab follow the selection.
            strip.getChildAt(i).setSelected(i == position);
        }
        strip.selected = position;
        strip.invalidate();
        // getChildAt returns null for an index outside the tabs, so an out-of-range position still
        // stores the index but skips the scroll.
        View tab = strip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless this flag is cleared, so without it the dividers
            // and the bar would never appear.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View tab = getChildAt(i);
                // A divider 1dp wide is drawn at the left edge of every tab but the first, over
                // the middle half of the strip's height; in a 48-pixel strip it spans 12 to 36.
                if (i > 0) {
                    paint.setColor(colorProvider != null ? colorProvider.getDividerColor() : Color.TRANSPARENT);
                    canvas.drawRect(tab.getLeft(), getHeight() / 4f, tab.getLeft() + density, getHeight() * 3 / 4f, paint);
                }
                if (i == selected) {
                    // The selection bar is 3dp tall along the bottom and spans the selected tab's
                    // width. Without a provider it is white and the dividers are transparent.
                    paint.setColor(colorProvider != null ? colorProvider.getIndicatorColor(i) : Color.WHITE);
                    canvas.drawRect(tab.getLeft(), getHeight() - 3 * density, tab.getRight(), getHeight(), paint);
                }
            }
        }
    }
}
