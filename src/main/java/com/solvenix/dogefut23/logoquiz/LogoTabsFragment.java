/*
 * Shows a ViewPager of pages supplied by a TabsProvider, with a top bar showing a hint icon and
 * the provider's coin count. newInstance stores the provider in a field. setupView then builds the
 * pager adapter and opens the pager at the provider's current position. The adapter asks the
 * provider for the page count and for each page's fragment.
 */
package com.solvenix.dogefut23.logoquiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;

public class LogoTabsFragment extends BaseFragment {
    private ViewPager viewPager;
    protected TabsProvider provider;

    public static LogoTabsFragment newInstance(TabsProvider provider) {
        LogoTabsFragment f = new LogoTabsFragment();
        f.provider = provider;
        return f;
    }

    public interface TabsProvider {
        int getPageCount();

        Fragment getPage(int pos);

        int getCurrentPosition();

        int getCoins();
    }

    @Override
    public void onCreate(Bundle states) {
        super.onCreate(states);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_logos_tabs, container, false);
    }

    @Override
    protected void setupView() {
        // A fragment the framework recreates has no provider, so nothing is bound.
        if (provider == null) return;
        viewPager = ((ViewPager) rootView.findViewById(R.id.viewpager));
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This is set after setAdapter so the pager has pages to move to; the position must fall
        // within getPageCount.
        viewPager.setCurrentItem(provider.getCurrentPosition());

        View coinsSmallLayout = rootView.findViewById(R.id.hint_top_bar);
        ImageView coinIco = (ImageView) coinsSmallLayout.findViewById(R.id.suchCoinsIco);
        coinIco.setImageResource(R.drawable.hint_icon);
        updateCoinsCount(coinsSmallLayout);
    }

    /**
     * Public so a caller can refresh the count on a given bar; it reads provider.getCoins on each
     * call and needs provider to be set.
     */
    public void updateCoinsCount(View currencyBar) {
        TextView coinsCount = (TextView) currencyBar.findViewById(R.id.suchCoinsCount);
        coinsCount.setText(String.valueOf(provider.getCoins()));
    }

    /**
     * FragmentStatePagerAdapter saves the state of pages that leave the screen and calls getItem
     * again to rebuild them, so the same position may be requested more than once.
     */
    class TabsAdapter extends FragmentStatePagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return provider.getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            return provider.getPage(position);
        }
    }
}
