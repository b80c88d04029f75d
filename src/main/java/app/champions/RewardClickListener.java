/*
 * Closes the reward dialog and then asks the fragment's callbacks to grant the reward for the day
 * and place stored in the factory.
 */
package app.champions;

import android.view.View;

import app.activity.SingleClickListener;
import app.dialog.Dialog2;

class RewardClickListener extends SingleClickListener {

    final RewardDialogFactory factory;
    final Dialog2 dialog;

    RewardClickListener(RewardDialogFactory factory, Dialog2 dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onSingleClick(View v) {
        dialog.dismiss();
        factory.fragment.callbacks.showRewardPage(factory.day, factory.place);
    }
}
