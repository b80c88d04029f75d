// Stand-in for the mobile ads SDK's reward listener (see README "Stand-ins").
package ads;

import rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
