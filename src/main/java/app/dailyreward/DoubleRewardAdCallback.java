/*
 * Handles the server reply to a double-reward claim: a null or false result dismisses the dialog
 * and shows a network error, while a true result plays a rewarded ad whose completion task grants
 * the reward.
 */
package app.dailyreward;

import com.smoqgames.belvelin23.R;

class DoubleRewardAdCallback implements RewardService.ResultCallback {
    final DoubleRewardClickListener clickListener;

    DoubleRewardAdCallback(DoubleRewardClickListener doubleRewardClickListener) {
        this.clickListener = doubleRewardClickListener;
    }

    public void onResult(Boolean result, Integer num) {
        // The count argument is not used; a false reply is treated the same as a failed request.
        if (result == null || !result.booleanValue()) {
            this.clickListener.rewardDialog.dialog.dismiss();
            this.clickListener.rewardDialog.activity.showToast(this.clickListener.rewardDialog.activity.getString(R.string.network_error));
            return;
        }
        this.clickListener.rewardDialog.activity.showRewardedAd(new DoubleRewardAddedTask(this));
    }
}
