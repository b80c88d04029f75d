/*
 * Acts as the top-ranking screen and as the TopRankFragment's callbacks. It fetches the ranking
 * once through ChampionsApiClient and keeps the first non-null response for later loads. It sends
 * signed-out users who are not guests to sign-in. When a reward is claimed, it grants the three
 * rewards for the place and stores the reward day in the card manager; TopRankFragment compares
 * that stored day with the response's day to decide whether to offer the reward again.
 */
package app.champions;

import androidx.fragment.app.Fragment;

import app.champions.draft.ChampionsApiClient;
import app.nav.Screen;
import app.nav.ScreenRules;
import rewards.Reward;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.championsApi.model.TopRankResponse;
import com.solvenix.dogefut23.match.RewardTables;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class RankTab implements Screen, TopRankFragment.TopRankCallbacks {

    private boolean guest;
    /**
     * Stays null until a non-null response arrives; a null result is passed on without being
     * cached, so a later load asks the server again.
     */
    private TopRankResponse response;
    private MainActivity activity;

    public RankTab(MainActivity activity, boolean guest) {
        this.activity = activity;
        this.guest = guest;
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
        return TopRankFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }

    @Override
    public void onRewardsClick() {
        activity.pushDialog(new RewardsTab(activity));
    }

    @Override
    public void showRewardPage(final int day, int place) {
        List<Reward> rewards = new ArrayList<>();

        // The place picks the reward tier; all three rewards of the tier are granted before the
        // summary dialog opens.
        RewardItem reward = RewardTables.buildRankReward(activity, place);
        rewards.add(reward.rewardOne);
        rewards.add(reward.rewardTwo);
        rewards.add(reward.rewardThree);

        for (Reward oneReward : rewards) {
            oneReward.grant(activity);
        }

        // Storing the day makes getCurrentDay equal the response's day, which stops
        // TopRankFragment from offering the same day's reward again.
        activity.getAppComponent().getModeStore2().getCardManager().setLastRewardDay(day);

        activity.pushDialog(new ChampionsCompletedObjective(activity, rewards));
    }

    @Override
    public int getCurrentDay() {
        return activity.getAppComponent().getModeStore2().getCardManager().getLastRewardDay();
    }

    @Override
    public void loadRanks(final RankCallback callback) {
        if (response != null) {
            callback.onResult(response);
        } else {
            String authToken = activity.getUserProfile().getUserToken();

            // In this branch the callback is never called, so the caller keeps waiting for a
            // result.
            if (authToken == null && !guest) {
                activity.showSignInDialog();
            } else {
                // A guest without a token sends a decoded string in place of the token.
                String user = authToken == null ? StringDecoder.decode(new byte[]{}) : authToken;
                ChampionsApiClient.getTopAndRank(activity, guest, user, new ChampionsApiClient.TopRankCallback() {
                    @Override
                    public void onTopRank(TopRankResponse topRankResponse) {
                        if (topRankResponse == null) {
                            callback.onResult(null);
                        } else {
                            response = topRankResponse;
                            callback.onResult(response);
                        }
                    }
                });

            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        return !guest;
    }

    /**
     * Receives null when the request fails; otherwise it receives the (possibly cached) response.
     */
    public interface RankCallback {
        void onResult(TopRankResponse response);
    }

}
