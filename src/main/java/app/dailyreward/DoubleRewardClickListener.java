/*
 * Handles taps on the double option. Taps are ignored while a claim is in progress. If no rewarded
 * ad is ready, only a toast appears and busy stays false, so the user can tap again. Otherwise the
 * previews are hidden, the spinner starts and a counted claim is sent, with DoubleRewardAdCallback
 * handling the reply.
 */
package app.dailyreward;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smoqgames.belvelin23.R;

import app.util.ViewUtils;

import rewards.Reward;

class DoubleRewardClickListener implements View.OnClickListener {
    final int day;
    final ImageView doubleCoins;
    final ImageView normalCoins;
    final DailyRewardDialog rewardDialog;
    final Reward reward;
    final ViewGroup reward1Container;
    final ViewGroup reward2Container;

    DoubleRewardClickListener(DailyRewardDialog dailyRewardDialog, ViewGroup viewGroup, ViewGroup viewGroup2, ImageView imgCoinDouble, ImageView imgCoinNormal, int day, Reward reward) {
        this.rewardDialog = dailyRewardDialog;
        this.reward1Container = viewGroup;
        this.reward2Container = viewGroup2;
        this.doubleCoins = imgCoinDouble;
        this.normalCoins = imgCoinNormal;
        this.day = day;
        this.reward = reward;
    }

    public void onClick(View view) {
        if (!this.rewardDialog.busy) {
            if (this.rewardDialog.activity.isRewardedReady()) {
                ViewUtils.startProgressAnimation(this.rewardDialog.progressView3);
                this.reward1Container.setVisibility(8);
                this.reward2Container.setVisibility(8);
                this.doubleCoins.setVisibility(8);
                this.normalCoins.setVisibility(8);
                DailyRewardDialog dailyRewardDialog = this.rewardDialog;
                // Set before the network call so further taps on either option are ignored while
                // the reply is pending.
                dailyRewardDialog.busy = true;
                // If there is no user or no network, claimWithCount returns false without calling
                // the callback, so the spinner keeps running and busy stays true.
                dailyRewardDialog.rewardController.claimWithCallback(this.day, new DoubleRewardAdCallback(this));
                return;
            }
            this.rewardDialog.activity.showToast(this.rewardDialog.activity.getString(R.string.ads_not_ready));
        }
    }
}
