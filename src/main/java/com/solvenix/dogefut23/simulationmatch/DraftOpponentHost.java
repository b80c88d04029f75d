/*
 * Runs the draft-mode opponent search on the activity's first simulation match manager. The search
 * fragment created in getFragment calls back into this host to check sign-in, search, cancel or
 * start a match. Sign-in hands the user token and sanitized user id to the manager's Firebase
 * setup. The search always uses random matchmaking. When an opponent arrives, both sides are
 * packed into PackEntry records and passed to DraftMatches.startDraftMatch, and only after that is
 * the manager stopped.
 */
package com.solvenix.dogefut23.simulationmatch;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.activity.LongPair;
import app.activity.PrefsStore;
import app.champions.DraftMatches;
import app.draft.Lineup;
import app.kit.KitFactory;
import app.nav.Screen;
import app.nav.ScreenRules;

import opponent.OpponentInfo;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.PackEntry;

import match.simulation.MatchStats;

public class DraftOpponentHost implements Screen, DraftOpponentSearchFragment.DraftSearchCallbacks {

    private MainActivity activity;
    private FriendlyMatchManager matchController;
    /**
     * The user's draft lineup, which becomes the source of the home-side entry in startMatch.
     */
    private Lineup draft;
    private PrefsStore profile;

    public DraftOpponentHost(MainActivity activity, Lineup draft) {
        this.activity = activity;
        // The manager is taken from the activity, not created here, so endSession and stop act on
        // the activity's simulationMatchFirst instance.
        matchController = activity.simulationMatchFirst;
        this.draft = draft;
        this.profile = activity.getUserProfile();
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
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return DraftOpponentSearchFragment.newInstance(this);
    }

    @Override
    public void cancel() {
        // The fragment calls this only when it is destroyed before any terminal search event, so
        // the manager's session ends only for an abandoned search.
        matchController.endSession();
    }

    @Override
    public void startMatch(OpponentInfo opponentInfo) {
        // Home side: count holds the profile's badge id, name the sanitized user id, source the
        // draft lineup, and the time fields the kit data. The category is left null on both sides.
        PackEntry packEntry = new PackEntry();
        packEntry.count = profile.getBadgeId();
        packEntry.category = null;
        packEntry.name = profile.getSanitizedUserId();
        packEntry.source = draft;

        // Kit data comes as a pair of longs. The first fills startTime and the second fills
        // endTime, matching how the opponent's kitId and kitCdId fill the same two fields below.
        LongPair kitData = KitFactory.toKitData(activity);
        packEntry.startTime = kitData.first;
        packEntry.endTime = kitData.second;

        PackEntry packEntry2 = new PackEntry();
        packEntry2.count = opponentInfo.badgeId;
        packEntry2.category = null;
        packEntry2.name = opponentInfo.name;
        packEntry2.source = opponentInfo.lineup;
        packEntry2.startTime = opponentInfo.kitId;
        packEntry2.endTime = opponentInfo.kitCdId;
        // The opponent's MatchStats are the stats handed to the draft match.
        final MatchStats stats = opponentInfo.stats;
        DraftMatches.startDraftMatch(activity, packEntry, packEntry2, stats, false);
        // The manager is stopped after the match has been started, so search callbacks are not
        // meant to follow a started match.
        matchController.stop();
    }

    @Override
    public void checkLoginState(FriendlyMatchManager.InitCallback callback) {
        // When there is no token, the callback is never invoked, so the fragment neither searches
        // nor shows its login-failure message. It stays on its progress view behind the sign-in
        // dialog.
        if (profile.getUserToken() == null) {
            // Without a token only the dialog is shown; its dismissal does nothing.
            activity.showSignInDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        } else {
            // The wrapper forwards the manager's result unchanged to the fragment's callback.
            matchController.initFirebase(profile.getUserToken(), profile.getSanitizedUserId(), new FriendlyMatchManager.InitCallback() {
                @Override
                public void onInitResult(boolean result) {
                    callback.onInitResult(result);
                }
            });
        }
    }

    @Override
    public void searchOpponent(FriendlyMatchManager.MatchListener listener) {
        // Draft matches have no invitation path. Every search goes to findRandomMatch.
        matchController.findRandomMatch(listener);
    }

    @Override
    public void goBack() {
        activity.popFragment();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
