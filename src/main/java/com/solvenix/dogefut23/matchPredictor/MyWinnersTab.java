/*
 * Hosts WinnersFragment for one group, serving the user's picks, the leaderboard and the reward
 * rounds. loadData fetches the group detail once the user is signed in and caches the leaderboard
 * in a field. sendWinners loads the user's score and, when one arrives, marks that cached
 * leaderboard enabled. Reward rounds and their packs come from PredictorRewards, keyed by the
 * group's match count. openWinnersEditor pushes a MatchPredictorTab for the same group.
 */
package com.solvenix.dogefut23.matchPredictor;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionStats;
import app.packs.PackType;
import predictor.LeaderboardLoader;
import app.predictor.PredictorApi;
import app.predictor.PredictorLeaderboard;
import predictor.WinnersFragment;

public class MyWinnersTab implements Screen, WinnersFragment.WinnersHost {

    private MainActivity activity;
    private WhoWinGroup group;
    /**
     * Cached result of loadData; later loads deliver it first, and sendWinners updates it once a
     * score arrives.
     */
    private PredictorLeaderboard leaderboard;

    public MyWinnersTab(MainActivity activity, WhoWinGroup group) {
        this.activity = activity;
        this.group = group;
    }

    private int getMatchCount() {
        return group.whoWinMatches.size();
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
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return WinnersFragment.newInstance(this);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.my_winners);
    }

    @Override
    public void sendWinners(int i, PredictorApi.NumberCallback numberCallback) {
        WhoWinService service = new WhoWinService(activity, activity.getUserProfile(), activity.getAppComponent().getTeams());

        // Only the score is requested. i is used only when the score is 0, to pass the key of
        // round i's pack to the image cache's rate call.
        service.loadScore(this.group.id, new WhoWinService.ScoreCallback() {
            @Override
            public void onScore(Integer score) {
                if (score != null) {
                    leaderboard.enabled = true;
                    if (score == 0) {
                        activity.getAppComponent().getImageCache().rate(getPrediction(i).key);
                    }
                }

                numberCallback.onResult(score);
            }
        });
    }

    @Override
    public boolean hasWinners() {
        // Winners exist once a save stored them in the group, as MatchPredictorTab does on
        // success.
        return group.myWinners != null;
    }

    @Override
    public int getPoints() {
        // First round that earns a reward; for example, 8 matches give 5.
        return PredictorRewards.getStartRound(getMatchCount());
    }

    @Override
    public CollectionStats getPrediction(int i) {
        // Maps round i to a pack type, then looks that pack up in the mode store by the type's
        // value.
        PackType packType = PredictorRewards.getRewardAt(i, getMatchCount());
        return activity.getAppComponent().getModeStore().getByKey(packType.getValue());
    }

    @Override
    public void loadData(final LeaderboardLoader.Callback callback) {
        // A cached leaderboard is delivered at once, and when signed in a fresh load still runs
        // after it, so the callback can be called twice.
        PredictorLeaderboard leaderboard = this.leaderboard;
        if (leaderboard != null) {
            callback.onLoaded(leaderboard);
        }
        // With no user id, no load is made and only the sign-in dialog is shown.
        if (this.activity.getUserProfile().getSanitizedUserId() == null) {
            this.activity.showSignInDialog();
        } else {
            WhoWinService service = new WhoWinService(activity, activity.getUserProfile(), activity.getAppComponent().getTeams());

            service.loadGroupDetail(group.id, new WhoWinService.ResultCallback() {
                @Override
                public void onResult(PredictorLeaderboard leaderboard) {
                    // A null result is passed on but does not clear the cached leaderboard.
                    if (leaderboard == null) {
                        callback.onLoaded(null);
                    } else {
                        MyWinnersTab.this.leaderboard = leaderboard;
                        callback.onLoaded(leaderboard);
                    }
                }
            });
        }
    }

    @Override
    public void openWinnersEditor() {
        this.activity.pushDialog(new MatchPredictorTab(this.activity, group));
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

}
