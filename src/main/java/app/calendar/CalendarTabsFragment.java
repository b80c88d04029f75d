/*
 * Hosts the birthday calendar as 12 swipeable month pages, starting at the month of a server date.
 * setupView shows a progress layout and asks the LoaderCallback for the date. When the date
 * arrives, the pager is shown and filled with CalendarFragment pages; on null, the waiting text
 * shows a network error and the progress image is hidden. The instance must come from newInstance,
 * which sets the callback that setupView uses.
 */
package app.calendar;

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

import app.util.ViewUtils;

public class CalendarTabsFragment extends BaseFragment {

    public interface LoaderCallback {
        void onLoaderReady(BirthdayDateProvider.OnDateLoaded provider);
    }

    private ViewGroup connectingLayout;
    private LoaderCallback birthdayLoader;
    /**
     * Server date; set when the date arrives and read by every month page created afterwards.
     */
    private CalendarDate calendarData;

    /**
     * Maps a pager position to a month and year, wrapping past December. From November 2022 at
     * index 3, (11 + 3 - 1) = 13, giving month 13 % 12 + 1 = 2 and year 2022 + 13 / 12 = 2023.
     */
    private Fragment createMonthFragment(int index) {
        int startMonth = this.calendarData.month;
        int startYear = this.calendarData.year;
        CalendarFragment monthFragment = new CalendarFragment();
        monthFragment.setDate(this.calendarData, (startMonth + index - 1) % 12 + 1, startYear + (startMonth + index - 1)/12);
        return monthFragment;
    }

    class MonthPagerAdapter extends FragmentStatePagerAdapter {
        public MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public Fragment getItem(int position) {
            return createMonthFragment(position);
        }
    }

    public static Fragment newInstance(LoaderCallback callback) {
        CalendarTabsFragment tabsFragment = new CalendarTabsFragment();
        tabsFragment.birthdayLoader = callback;
        return tabsFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup)inflater.inflate(R.layout.fragment_calendar_tabs, container, false);
    }

    @Override
    protected void setupView() {
        final ImageView progressView = (ImageView) rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progressView);
        this.connectingLayout = (ViewGroup)rootView.findViewById(R.id.connecting_server_layout);
        this.connectingLayout.setVisibility(View.VISIBLE);
        final ViewPager viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
        viewPager.setVisibility(View.GONE);
        BirthdayDateProvider.OnDateLoaded dateCallback = new BirthdayDateProvider.OnDateLoaded() {
            @Override
            public void onDateReady(CalendarDate date) {
                // When isReadyForDialog is false, the arriving result is ignored and the view is
                // left as it was.
                if(CalendarTabsFragment.this.isReadyForDialog()) {
                    if (date == null) {
                        TextView waitingText = ((TextView) CalendarTabsFragment.this.rootView.findViewById(R.id.waiting_text));
                        waitingText.setText(R.string.network_error);
                        progressView.setVisibility(View.GONE);
                    } else {
                        viewPager.setVisibility(View.VISIBLE);
                        CalendarTabsFragment.this.connectingLayout.setVisibility(View.GONE);
                        // calendarData is stored before the adapter is attached, because creating
                        // pages reads it.
                        CalendarTabsFragment.this.calendarData = date;
                        viewPager.setAdapter(new MonthPagerAdapter(getChildFragmentManager()));
                    }
                }
            }
        };
        this.birthdayLoader.onLoaderReady(dateCallback);
    }
}
