/*
 * Handles taps on the normal option: it needs no ad, so it sets busy at once, starts the normal
 * spinner, hides the preview and sends a claim whose result goes to NormalRewardListener.
 */
package app.dailyreward;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.ViewUtils;

import rewards.Reward;

class NormalRewardClickListener implements View.OnClickListener {
    final int day;
    final ImageView normalCoins;
    final ViewGroup normalRewardContainer;
    final DailyRewardDialog rewardDialog;
    final Reward reward;

    NormalRewardClickListener(DailyRewardDialog dailyRewardDialog, ViewGroup viewGroup, ImageView imageView, int day, Reward reward) {
        this.rewardDialog = dailyRewardDialog;
        this.normalRewardContainer = viewGroup;
        this.normalCoins = imageView;
        this.day = day;
        this.reward = reward;
    }

    public void onClick(View view) {
        if (!this.rewardDialog.busy) {
            // Set first so that both options ignore further taps from this point on.
            this.rewardDialog.busy = true;
            ViewUtils.startProgressAnimation(this.rewardDialog.progressView2);
            this.normalRewardContainer.setVisibility(8);
            this.normalCoins.setVisibility(8);
            this.rewardDialog.rewardController.claimWithListener(this.day, new NormalRewardListener(this));
        }
    }
}
