/*
 * Handles the buy button of a pack prompt when the pack is paid for by a rewarded ad. If no ad is
 * ready it shows an error inside the dialog; otherwise it asks the host to show the ad and
 * purchase the pack in the callback.
 */
package app.belvelin.ui;

import android.view.View;

import com.smoqgames.belvelin23.R;

import app.dialog.Dialog2;
import app.packs.CollectionStats;

final class AdBuyClickListener implements View.OnClickListener {
    private final PromptDialogFactory factory;
    private final Dialog2 dialog;

    AdBuyClickListener(PromptDialogFactory paramDialogMaker, Dialog2 paramDialog) {
        this.factory = paramDialogMaker;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View v) {
        if (!this.factory.fragment.host.isAdReady()) {
            this.dialog.showError(this.factory.fragment.activity.getString(R.string.ads_not_ready));
        } else {
            // The host passes this runnable to showRewardedAd, so the purchase runs only if and
            // when the host calls it.
            this.factory.fragment.host.runOnUi(new Runnable() {
                @Override
                public void run() {
                    purchase(AdBuyClickListener.this.factory.pack, AdBuyClickListener.this.dialog);
                }
            });
        }
    }

    private void purchase(CollectionStats packItem, Dialog2 dialog) {
        this.factory.fragment.purchasePack(packItem, dialog);
    }
}
