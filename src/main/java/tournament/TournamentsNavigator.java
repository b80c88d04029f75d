/*
 * Acts as the screen that creates an ActiveTournamentsFragment and also serves as its host.
 * fetchTournaments answers from the presenter's cached list while time remains. Otherwise it
 * checks network and login, then signs in and loads through two chained callbacks that turn each
 * outcome into a TournamentListListener call. Scroll state lives in a static field, so it outlives
 * both the fragment and this object.
 */
package tournament;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.PrefsStore;
import app.market.MarketActions;
import app.nav.Screen;
import app.nav.ScreenRules;
import text2.StringDecoder;

import java.util.List;

/**
 * Screen for the active tournaments list, with a route to the cups screen.
 * Hosts ActiveTournamentsFragment by implementing its host interface directly.
 */
public class TournamentsNavigator implements Screen, ActiveTournamentsFragment.ActiveTournamentsHost {

    /**
     * Fetch outcomes as delivered to the fragment; remainingSeconds is the time left that the
     * fragment shows in its header.
     */
    public interface TournamentListListener {
        void onError(String message);
        void onServerDown();
        void onSignInRequired();
        void onLoaded(List<TournamentItem> tournaments, int remainingSeconds);
    }

    private static final String decodedText = StringDecoder.decode(new byte[]{});
    MainActivity activity;
    private PrefsStore profile;
    /**
     * Static, so all instances share one saved scroll position, and a newly created screen
     * restores where the last one left off.
     */
    private static Parcelable savedState;

    public TournamentsNavigator(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.profile = mainActivity.getAppComponent().getPreferences();
    }

    @Override
    public boolean hidesMainBar() { return ScreenRules.isFloating(this); }

    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }

    @Override
    public boolean isRestorable() { return ScreenRules.isPoppable(this); }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public Fragment getFragment() {
        // Creates a new fragment on each call, bound to this object as its host.
        return ActiveTournamentsFragment.newInstance(this);
    }

    // ActiveTournamentsHost methods

    @Override
    public void saveState(Parcelable state) {
        savedState = state;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    @Override
    public void openCups() {
        activity.pushDialog(new TrophiesPresenterImpl(activity));
    }

    @Override
    public void fetchTournaments(TournamentListListener listener) {
        // A cached list is reused only while its remaining time is positive; at zero or below it
        // counts as expired and is fetched again.
        if (activity.presenter.hasTournaments()) {
            int remaining = activity.presenter.getRemainingSeconds();
            if (remaining > 0) {
                listener.onLoaded(activity.presenter.getTournaments(), remaining);
                return;
            }
        }

        if (!MarketActions.isNetworkAvailable(activity)) {
            listener.onError(activity.getString(R.string.network_error));
        } else if (profile.getUserToken() == null) {
            listener.onError(activity.getString(R.string.not_logged));
            activity.showSignInDialog();
        } else {
            // Signs in with the stored token and sanitized id; SignInResultHandler carries the
            // listener on to the load step.
            activity.presenter.signIn(profile.getUserToken(), profile.getSanitizedUserId(),
                    new SignInResultHandler(this, activity.presenter, listener));
        }
    }

    @Override
    public void goBack() {
        activity.popFragment();
    }

    // ── Sign-in callbacks ──

    static class SignInResultHandler implements TournamentManager.SignInCallback {
        final TournamentsNavigator navigator;
        final TournamentManager presenter;
        final TournamentListListener listener;

        SignInResultHandler(TournamentsNavigator navigator, TournamentManager presenter, TournamentListListener listener) {
            this.navigator = navigator;
            this.presenter = presenter;
            this.listener = listener;
        }

        @Override
        public void onResult(boolean success) {
            if (success) {
                presenter.loadTournaments(new TournamentFetchCallback(this));
            } else {
                listener.onError(navigator.activity.getString(R.string.gamehelper_sign_in_failed));
            }
        }
    }

    /**
     * Maps each load outcome onto the listener. A wrong version is reported as onSignInRequired,
     * which the fragment answers with its update prompt.
     */
    static class TournamentFetchCallback implements TournamentManager.TournamentsCallback {
        final SignInResultHandler signInCallback;

        TournamentFetchCallback(SignInResultHandler signInCallback) {
            this.signInCallback = signInCallback;
        }

        @Override
        public void onFailure() {
            signInCallback.listener.onError(signInCallback.navigator.activity.getString(R.string.network_error));
        }

        @Override
        public void onMaintenance() {
            signInCallback.listener.onServerDown();
        }

        @Override
        public void onWrongVersion() {
            signInCallback.listener.onSignInRequired();
        }

        @Override
        public void onSuccess(List<TournamentItem> tournaments, int remainingSeconds) {
            signInCallback.listener.onLoaded(tournaments, remainingSeconds);
        }
    }
}
