/*
 * Binds SlidingTabLinearLayout to a ViewPager of three titled pages and checks the tab strip the
 * layout builds. The strip's children are TextViews carrying the page titles in order. The current
 * page's tab is selected, and clicking another tab moves both the pager and the selection. The
 * adapter's pages are blank Views because only titles and positions matter.
 */
package com.solvenix.dogefut23.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlidingTabLinearLayoutTest {
    @Test
    public void tappingATitleShowsItsPageAndTheShownPageIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] titles = {"Group A", "Group B", "Group C"};
        ViewPager pager = new ViewPager(activity);
        // A minimal PagerAdapter: each page is a blank view added to the pager on creation and
        // removed on destroy.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity works because instantiateItem returns the page view itself as the key.
                return view == object;
            }
        });
        SlidingTabLinearLayout tabs = new SlidingTabLinearLayout(activity, null);
        tabs.setViewPager(pager);
        // The strip is the layout's first child; the child at index i is the tab for page i.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);

        assertEquals("Group B", ((TextView) strip.getChildAt(1)).getText().toString());
        // Before any click the pager shows page 0, so its tab starts selected.
        assertTrue(strip.getChildAt(0).isSelected());

        // performClick runs the tab's click listener directly, without dispatching a touch.
        strip.getChildAt(2).performClick();

        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
        // Selecting a new tab clears the old one, so only one tab is marked at a time.
        assertFalse(strip.getChildAt(0).isSelected());
    }
}
