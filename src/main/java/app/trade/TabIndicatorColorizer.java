/*
 * Supplies tab colours to SlidingTabLayout: every tab gets the transparent indicator colour, and
 * the divider colour comes from TabColorDefaults.
 */
package app.trade;

import android.content.res.Resources;

import com.solvenix.dogefut23.view.SlidingTabLayout;
import com.smoqgames.belvelin23.R;

import tabs.TabColorDefaults;

public class TabIndicatorColorizer implements SlidingTabLayout.TabColorProvider {

    private Resources resources;

    public TabIndicatorColorizer(Resources r) {
        resources = r;
    }

    @Override
    public int getIndicatorColor(int position) {
        if (resources != null) {
            return resources.getColor(R.color.transparent);
        }
        // Without Resources there is no colour to look up, so -1 is returned for every tab.
        return -1;
    }

    @Override
    public int getDividerColor() {
        return TabColorDefaults.getDividerColor(this);
    }
}
