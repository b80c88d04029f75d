/*
 * Shows the group pages as swipeable tabs: onCreate builds eight tab entries titled A to H, and
 * setupView joins a ViewPager, a state pager adapter and a sliding tab strip. Each page is a new
 * GroupPageFragment given the shared data source and its own position, so a tab's position is the
 * group index it shows. The pager opens at the page whose index the data source's getGroupCount
 * returns.
 */
package com.solvenix.dogefut23.championsleague;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.activity.BaseFragment;
import tabs.TabPage;
import app.trade.TabIndicatorColorizer;
import com.solvenix.dogefut23.view.SlidingTabLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupsTabsFragment extends BaseFragment {

    private ViewPager viewPager;
    private List<TabPage> tabPages = new ArrayList<>();

    private SlidingTabLinearLayout tabLayout;

    /**
     * Set only by newInstance; every page and the starting tab read from it.
     */
    private GroupPageFragment.GroupDataSource groupsHost;

    public static Fragment newInstance(GroupPageFragment.GroupDataSource host) {
        GroupsTabsFragment groupsTabsFragment = new GroupsTabsFragment();
        groupsTabsFragment.groupsHost = host;
        return groupsTabsFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles count up from 'A', so eight groups give A to H; tabPages must be filled here,
        // before setupView, because the adapter's count and titles come from it.
        int groupsNumber = 8;
        int indexChar = 'A';
        for(int i = 0; i < groupsNumber; i++) {
            tabPages.add(new TabPage(String.valueOf( (char)indexChar ), GroupPageFragment.class, this));
            indexChar++;
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(com.smoqgames.belvelin23.R.layout.fragment_wc_groups_tabs, container, false);
    }

    @Override
    protected void setupView() {
        viewPager = (ViewPager) rootView.findViewById(com.smoqgames.belvelin23.R.id.viewpager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new GroupsPagerAdapter(this.getChildFragmentManager()));

        tabLayout = (SlidingTabLinearLayout) rootView.findViewById(com.smoqgames.belvelin23.R.id.sliding_tabs);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCustomTabColorizer(new TabIndicatorColorizer(getResources()));

        // Opens on the page at the index getGroupCount returns.
        viewPager.setCurrentItem(groupsHost.getGroupCount());

    }

    class GroupsPagerAdapter extends FragmentStatePagerAdapter {

        GroupsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabPages.get(position).getTitle();
        }

       /**
        * Builds a fresh page on every call; the state adapter can ask again for pages it
        * destroyed, and each gets the data source and its position here.
        */
       @Override
        public Fragment getItem(int position) {
            GroupPageFragment groupPageFragment = new GroupPageFragment();
            groupPageFragment.setDataSource(groupsHost, position);
            return groupPageFragment;
        }
    }
}
