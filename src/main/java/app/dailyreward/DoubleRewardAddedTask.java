/*
 * Runs after the rewarded ad: grants the day's reward twice, shows a toast, dismisses the dialog,
 * then records the claim through showRewardResult with the captured day.
 */
package app.dailyreward;

import com.smoqgames.belvelin23.R;

class DoubleRewardAddedTask implements Runnable {
    final DoubleRewardAdCallback adCallback;

    DoubleRewardAddedTask(DoubleRewardAdCallback doubleRewardAdCallback) {
        this.adCallback = doubleRewardAdCallback;
    }

    public void run() {
        // granted twice for the double reward
        this.adCallback.clickListener.reward.grant(this.adCallback.clickListener.rewardDialog.activity);
        this.adCallback.clickListener.reward.grant(this.adCallback.clickListener.rewardDialog.activity);
        this.adCallback.clickListener.rewardDialog.activity.showToast(this.adCallback.clickListener.rewardDialog.activity.getString(R.string.double_reward_added));
        this.adCallback.clickListener.rewardDialog.dialog.dismiss();
        // Runs after dismiss so the coin label refresh and achievements follow the completed
        // grant.
        this.adCallback.clickListener.rewardDialog.showRewardResult(this.adCallback.clickListener.day);
    }
}
