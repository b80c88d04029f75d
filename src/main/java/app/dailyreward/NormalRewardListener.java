/*
 * Maps the result of a normal claim to the UI, and every outcome dismisses the dialog first. A
 * successful claim grants the reward once, records it, shows a toast and then sends a second,
 * counted claim for the same day whose reply is not acted on. An already-granted or failed result
 * only shows a toast.
 */
package app.dailyreward;

import com.smoqgames.belvelin23.R;

class NormalRewardListener implements RewardController.ClaimStatusListener {
    final NormalRewardClickListener clickListener;

    NormalRewardListener(NormalRewardClickListener normalRewardClickListener) {
        this.clickListener = normalRewardClickListener;
    }

    public void onAlreadyGranted() {
        this.clickListener.rewardDialog.dialog.dismiss();
        this.clickListener.rewardDialog.activity.showToast(this.clickListener.rewardDialog.activity.getString(R.string.reward_already_granted));
    }

    public void onClaimed() {
        this.clickListener.rewardDialog.dialog.dismiss();
        this.clickListener.reward.grant(this.clickListener.rewardDialog.activity);
        this.clickListener.rewardDialog.showRewardResult(this.clickListener.day);
        this.clickListener.rewardDialog.activity.showToast(this.clickListener.rewardDialog.activity.getString(R.string.normal_reward_added));
        NormalRewardClickListener normalRewardClickListener = this.clickListener;
        // Sent after the local grant; the reply callback in claimSilently only tests the flag, so
        // nothing here reacts to its outcome.
        normalRewardClickListener.rewardDialog.rewardController.claimSilently(normalRewardClickListener.day);
    }

    public void onError() {
        this.clickListener.rewardDialog.dialog.dismiss();
        this.clickListener.rewardDialog.activity.showToast(this.clickListener.rewardDialog.activity.getString(R.string.network_error));
    }
}
