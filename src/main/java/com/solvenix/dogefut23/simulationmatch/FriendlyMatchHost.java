/*
 * Runs a friendly simulation match against one of three kinds of opponent, chosen by constructor:
 * a random player, an invited friend, or the sender of an accepted Firestore invitation. All three
 * share the activity's second match manager. FriendlyOpponentSearchFragment drives it in a fixed
 * order: sign-in check, then searchOpponent, which dispatches to acceptInvitation, inviteFriend or
 * findRandomMatch. When an opponent is found, startMatch builds both team entries and stops the
 * manager. It then pushes a MatchHostImpl dialog whose result listener records stats, posts
 * objective and achievement events, and on a win grants a reward pack.
 */
package com.solvenix.dogefut23.simulationmatch;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.activity.LongPair;
import app.activity.PrefsStore;
import app.activity.StatsUpdater;
import app.draft.Lineup;
import app.kit.KitFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.PackType;

import opponent.OpponentInfo;

import checks.ObjectiveEvents;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.MatchHostImpl;
import com.solvenix.dogefut23.match.MatchTeams;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.google.firebase.firestore.DocumentReference;
import com.smoqgames.belvelin23.R;

import invite.InviteStore;
import invite.InvitePlayer;

import match.simulation.MatchStats;

import tournament.MatchScore;

import rewards.PackReward;

public class FriendlyMatchHost implements Screen, FriendlyOpponentSearchFragment.FriendlySearchCallbacks {

    /**
     * Set, together with reference, only by the third constructor. When present it takes
     * precedence over opponent in searchOpponent.
     */
    private FriendlyInvitation invitation;
    private MainActivity activity;
    private FriendlyMatchManager controller;
    private Lineup draft;
    private PrefsStore profile;
    /**
     * Firestore document of the accepted invitation. It is passed with the invitation to
     * acceptInvitation.
     */
    private DocumentReference reference;
    /**
     * The friend this player is inviting, set only by the second constructor. It selects the
     * inviteFriend path and the save in startMatch.
     */
    private InvitePlayer opponent;

    public FriendlyMatchHost(MainActivity activity, Lineup draft) {
        this.activity = activity;
        controller = activity.simulationMatchSecond;
        this.draft = draft;
        this.profile = activity.getUserProfile();
    }

    public FriendlyMatchHost(MainActivity activity, Lineup draft, InvitePlayer opponent) {
        this.activity = activity;
        controller = activity.simulationMatchSecond;
        this.draft = draft;
        this.opponent = opponent;
        this.profile = activity.getUserProfile();
    }

    public FriendlyMatchHost(MainActivity activity, Lineup draft, FriendlyInvitation invitation, DocumentReference reference) {
        this.activity = activity;
        controller = activity.simulationMatchSecond;
        this.draft = draft;
        this.reference = reference;
        this.invitation = invitation;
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
        return FriendlyOpponentSearchFragment.newInstance(this);
    }

    @Override
    public void cancel() {
        controller.endSession();
    }

    @Override
    public void startMatch(OpponentInfo opponentInfo) {
        // For an invited friend, an InvitePlayer is saved under the friend's player id, carrying
        // the badge id and name reported by the found opponent.
        if (opponent != null) {
            InvitePlayer invitedAsFriend = new InvitePlayer();
            invitedAsFriend.state = opponentInfo.badgeId;
            invitedAsFriend.name = opponentInfo.name;
            invitedAsFriend.playerId = opponent.playerId;
            new InviteStore(activity).save(invitedAsFriend);
        }
        // Home side: badge id, sanitized user id, draft lineup and the kit pair. The away side
        // below takes the opponent's badge, name, lineup, kitId and kitCdId in the same fields.
        PackEntry packEntry = new PackEntry();
        packEntry.count = profile.getBadgeId();
        packEntry.category = null;
        packEntry.name = profile.getSanitizedUserId();
        packEntry.source = draft;

        LongPair kitData = KitFactory.toKitData(activity);
        packEntry.startTime = kitData.first;
        packEntry.endTime = kitData.second;

        final PackEntry packEntry2 = new PackEntry();
        packEntry2.count = opponentInfo.badgeId;
        packEntry2.category = null;
        packEntry2.name = opponentInfo.name;
        packEntry2.source = opponentInfo.lineup;
        packEntry2.startTime = opponentInfo.kitId;
        packEntry2.endTime = opponentInfo.kitCdId;

        // The opponent's stats object is both handed to MatchHostImpl and later passed to
        // StatsUpdater.recordMatch in the result listener.
        final MatchStats stats = opponentInfo.stats;
        final AppContainer container = activity.getAppComponent();
        // Home is this player and away is the opponent. The dialog is titled with the friendly
        // match string and seeded with opponentInfo.seed.
        MatchHostImpl matchHostSim = new MatchHostImpl(activity, new MatchTeams(packEntry, packEntry2), stats, false, activity.getString(R.string.friendly_match), opponentInfo.seed);
        matchHostSim.setListener(new MatchHostImpl.ResultListener() {
            @Override
            public void onResult(final MatchStats result, int ascore, int oscore) {
                // A won friendly grants a reward pack, shown after a short delay.
                if (result.homeGoals > result.awayGoals) {
                    final PackType rewardPack = RewardTables.defaultCard();
                    container.getImageCache().addPack(rewardPack);
                    new Handler().postDelayed(() -> rewardPack(rewardPack), 1000);
                }
                // These three updates run for every result, whatever the score.
                new StatsUpdater(activity).recordMatch(packEntry.source, stats);
                ObjectiveEvents.postMatchEvent(activity, packEntry.source, MatchType.FRIENDLY, result);
                // The achievement tracker receives the home and away goals of every result. Any
                // win check happens inside onFriendliesWon.
                new AchievementTracker(activity).onFriendliesWon(new MatchScore(result.homeGoals, result.awayGoals));
            }

            private void rewardPack(PackType pack) {
                PackReward reward = new PackReward(pack);
                activity.showRewardDialog(reward, null);
            }
        });
        // The manager is stopped before the match dialog is pushed, so search events do not follow
        // the start of the match.
        controller.stop();
        activity.pushDialog(matchHostSim);
    }

    @Override
    public void checkLoginState(FriendlyMatchManager.InitCallback callback) {
        // When there is no token, the callback is never invoked, so the fragment neither searches
        // nor shows its login-failure message.
        if (profile.getUserToken() == null) {
            // Without a token only the dialog is shown; its dismissal does nothing.
            activity.showSignInDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        } else {
            // The wrapper forwards the manager's result unchanged.
            controller.initFirebase(profile.getUserToken(), profile.getSanitizedUserId(), new FriendlyMatchManager.InitCallback() {
                @Override
                public void onInitResult(boolean result) {
                    callback.onInitResult(result);
                }
            });
        }
    }

    @Override
    public void searchOpponent(FriendlyMatchManager.MatchListener listener) {
        // Precedence is invitation, then invited friend, then random. A host built by the third
        // constructor always answers its invitation, and one built by the first always finds a
        // random match.
        if (invitation != null) {
            controller.acceptInvitation(reference, this.invitation, listener);
        } else if (opponent != null) {
            controller.inviteFriend(opponent.name, opponent.playerId, listener);
        } else {
            controller.findRandomMatch(listener);
        }
    }

    @Override
    public void goBack() {
        // Also the target of the fragment's message dialogs and of onReady.
        activity.popFragment();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
