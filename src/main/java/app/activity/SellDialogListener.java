/*
 * Builds and drives the bulk-sell confirmation dialog for one category. The text states the card
 * count and formatted total. Cancel dismisses the dialog. Confirm plays a money sound, disables
 * the OK button, starts selling and fires two coin emitters. When the sale ends, onDone clears the
 * sale state, dismisses the dialog and rebinds every cell so the counts reflect what was sold.
 */
package app.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.dialog.Dialog2;
import app.nav.PressFeedback;
import app.packs.DuplicateSelector;
import app.util.ViewUtils;

class SellDialogListener implements Dialog2.DialogViewFactory {

    final SellClickListener clickListener;

    SellDialogListener(SellClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void onCancel(Dialog2 dialog, View v) {
        dialog.dismiss();
        clickListener.fragment.dialogOpen = false;
    }

    /**
     * State is cleared before dismissing so the dismiss handler's onSellFinished sees no running
     * task. Resetting sellCancelled also keeps the next sale's loop from stopping at its first
     * card.
     */
    private void onDone(Dialog2 dialog) {
        clickListener.fragment.sellCancelled = false;
        clickListener.fragment.sellTask = null;
        dialog.dismiss();
        clickListener.fragment.bindAllCells();
    }

    private void onConfirm(DuplicateSelector.SelectionSummary summary, Button okButton,
            Dialog2 dialog, ViewGroup container, DuplicateSelector.DupCategory category,
            View v) {
        long total = summary.total;
        MultiSellFragment.playMoneySound(this.clickListener.fragment.activity, total);
        // Removing the listeners and dimming the button stops a second confirm from starting
        // another sale while this one runs.
        okButton.setOnClickListener(null);
        okButton.setAlpha(0.5f);
        okButton.setOnTouchListener(null);
        this.clickListener.fragment.startSelling(() -> onDone(dialog), summary, container, category);
        this.clickListener.fragment.createEmitter(R.id.emiter, R.drawable.such_coins, 40, 90);
        this.clickListener.fragment.createEmitter(R.id.emiter2, R.drawable.such_coins, 90, 140);
    }

    @Override
    public View createView(ViewGroup container, Dialog2 dialog) {
        ViewGroup inflate2 = (ViewGroup) this.clickListener.fragment.activity
                .getLayoutInflater()
                .inflate(R.layout.dialog_multisell, container, false);
        // Stored on the fragment because startSelling hides this text when the progress view
        // appears.
        this.clickListener.fragment.sellTextView = (TextView) inflate2.findViewById(R.id.sell_text);

        TextView sellText = this.clickListener.fragment.sellTextView;
        Activity activity = this.clickListener.fragment.activity;
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(this.clickListener.count);
        args[1] = ViewUtils.formatCount(this.clickListener.summary.total);
        sellText.setText(activity.getString(R.string.multisell_text, args));
        Button okButton = (Button) inflate2.findViewById(R.id.ok_button);
        View cancelButton = PressFeedback.attachPressFeedback((Button) inflate2.findViewById(R.id.cancel_button));
        cancelButton.setOnClickListener(view3 -> onCancel(dialog, view3));
        PressFeedback.attachPressFeedback(okButton).setOnClickListener(view3 -> onConfirm(clickListener.summary, okButton, dialog, inflate2, clickListener.category, view3));
        return inflate2;
    }
}
