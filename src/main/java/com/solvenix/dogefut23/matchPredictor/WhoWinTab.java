/*
 * A navigation screen that hosts WhoWinFragment and answers its callbacks. Groups are loaded
 * through a new WhoWinService on each request and sorted by end time, latest first. The last
 * usable result is cached, along with the fragment's scroll state, on this long-lived object. Taps
 * push MatchPredictorTab or MyWinnersTab dialogs, and the Screen flags are delegated to
 * ScreenRules.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.toast.Toaster;
import app.util.CollectionUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WhoWinTab implements Screen, WhoWinFragment.WhoWinFragmentCallbacks {
    private MainActivity activity;
    /**
     * Last usable result. It is handed over at once on the next load, before the fresh request
     * completes.
     */
    private WhoWinGroupsResult cachedData = null;
    private Parcelable savedState;

    public WhoWinTab(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return WhoWinFragment.newInstance(this);
    }

    @Override
    public void loadGroups(final WhoWinTabCallback callback) {
        // There is no return here, so a cached list is followed by a refresh. If the user is
        // signed out, only the cached data is delivered. With no cache, the callback is never
        // called and the fragment keeps its spinner.
        if (cachedData != null) {
            callback.onLoaded(cachedData);
        }

        if (!activity.isSignedIn()) {
            Toaster.fromResource(activity, R.string.not_logged, Toast.LENGTH_LONG).show();
            activity.showSignInDialog();
            return;
        }
        WhoWinService whoWinService = new WhoWinService(activity, activity.getUserProfile(), activity.getAppComponent().getTeams());
        whoWinService.loadGroups(new WhoWinService.WhoWinGroupsCallback() {
            @Override
            public void onGroups(WhoWinGroupsResult groupsResult) {
                handleData(callback, groupsResult);
            }
        });
    }

    private void handleData(WhoWinTabCallback callback, WhoWinGroupsResult groupsResult) {
        // Only usable results are sorted. The negated comparison puts later end times first: 100,
        // 300, 200 become 300, 200, 100.
        if (groupsResult != null && !groupsResult.updateRequired && !groupsResult.maintenance) {
            Collections.sort(groupsResult.groups, new Comparator<WhoWinGroup>() {
                @Override
                public int compare(WhoWinGroup o1, WhoWinGroup o2) {
                    return -CollectionUtils.compareLongs(o1.endTime, o2.endTime);
                }
            });

            // When isSignedIn2 is false, the empty list is what gets cached and shown.
            if (!activity.isSignedIn2()) {
                groupsResult.groups = new ArrayList<>();
            }
            cachedData = groupsResult;
        }
        // Null, maintenance and update results are passed on but not cached, so the previous cache
        // stays in place for the next load.
        callback.onLoaded(groupsResult);
    }

    /**
     * Kept on the tab rather than the fragment, so a new fragment from getFragment can restore the
     * position.
     */
    @Override
    public void saveState(Parcelable parcelable) {
        this.savedState = parcelable;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    @Override
    public void openPrediction(WhoWinGroup whoWinGroup) {
        activity.pushDialog(new MatchPredictorTab(activity, whoWinGroup));
    }

    @Override
    public void openResults(WhoWinGroup whoWinGroup) {
        activity.pushDialog(new MyWinnersTab(activity, whoWinGroup));
    }

    public static interface WhoWinTabCallback {
        void onLoaded(WhoWinGroupsResult result);
    }
}
