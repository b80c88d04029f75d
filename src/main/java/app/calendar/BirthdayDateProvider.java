/*
 * Acts as the navigation screen for the birthday calendar and as the date source for its tab
 * fragment. Screen behaviour is delegated to ScreenRules, except that the main bar is always
 * hidden. The server date is fetched through BirthdayLoader, and once the load chain stores it in
 * selectedDate, later requests are answered from it.
 */
package app.calendar;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.ScreenRules;
import app.nav.Screen;

public class BirthdayDateProvider implements Screen, CalendarTabsFragment.LoaderCallback {
    MainActivity activity;
    CalendarDate selectedDate;

    public interface OnDateLoaded {
        void onDateReady(CalendarDate date);
    }

    public BirthdayDateProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return CalendarTabsFragment.newInstance(this);
    }

    @Override
    public void onLoaderReady(OnDateLoaded callback) {
        // Reuse the stored date. A null value means no fetch has succeeded yet, so a failed load
        // is tried again on the next request.
        if(this.selectedDate != null) {
            callback.onDateReady(selectedDate);
        } else {
            BirthdayLoader.load(activity, new DateLoadListener(this, callback));
        }

    }
}
