/*
 * Backs the predictor squad list screen: it creates the list fragment and keeps that fragment's
 * scroll state and the last usable result across fragment instances. It opens results, squad
 * sessions and rewards as dialogs. Loading first replays the cached result, then checks sign-in
 * and fetches fresh squads. Fresh squads are sorted by end time, latest first, before they are
 * cached.
 */
package app.predictor;

import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.predictor.PredictorSquad;
import com.solvenix.dogefut23.predictor.PredictorSquadsResult;
import com.smoqgames.belvelin23.R;

import java.util.Collections;
import java.util.Comparator;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.CollectionUtils;
import app.toast.Toaster;

public class PredictorSquadsPresenter implements Screen, PredictorSquadsFragment.SquadsCallbacks {
    private MainActivity activity;
    /**
     * The fragment saves this on pause and reads it back when a new fragment builds its list.
     */
    private Parcelable savedState;
    private PredictorSquadsResult cachedResult = null;

    public PredictorSquadsPresenter(MainActivity activity) {
        this.activity = activity;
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return PredictorSquadsFragment.newInstance(this);
    }

    @Override
    public void saveState(Parcelable saveState) {
        this.savedState = saveState;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    @Override
    public void openRewards() {
        activity.pushDialog(new PredictorRewardsData(activity));
    }

    @Override
    public void loadSquads(ResultCallback callback) {
        if (cachedResult!=null){
            // Cached data is shown at once, but loading continues, so the callback may fire twice.
            callback.onResult(cachedResult);
        }
        if (!activity.isSignedIn()){
            Toaster t = Toaster.fromResource(activity, R.string.not_logged, Toast.LENGTH_LONG);
            t.show();

            // When the user is not signed in, no request is made; a sign-in prompt appears and any
            // cached result stays on screen.
            activity.showSignInDialog();
        } else {
            new PredictorApi(activity, activity.getUserProfile()).getSquads(r-> deliverResult(callback, r));
        }
    }

    private void deliverResult(ResultCallback callback, PredictorSquadsResult r) {
        if (r==null){
            r = null;
        } else if (!r.wrongVersion && !r.maintenance) {
            // The negated comparison sorts by endTime, latest first, so end times 100, 300, 200
            // become 300, 200, 100.
            Collections.sort(r.squads, new Comparator<PredictorSquad>() {
                @Override
                public int compare(PredictorSquad s1, PredictorSquad s2) {
                    return -CollectionUtils.compareLongs(s1.endTime, s2.endTime);
                }
            });
            // Only usable results are cached; null, maintenance and wrong-version results still
            // reach the callback but leave the cache as it was.
            cachedResult = r;
        }
        callback.onResult(r);
    }

    @Override
    public void showSquadResult(PredictorSquad squad) {
        activity.pushDialog(new PredictorSquadResultScreen(activity, squad));
    }

    @Override
    public void openSquadSession(PredictorSquad squad) {
        activity.pushDialog(new PredictorSquadScreen(activity, squad));
    }

    public interface ResultCallback {
        void onResult(PredictorSquadsResult result);
    }
}
