/*
 * The click handler for a sell cell that has cards. It checks and sets the fragment's dialogOpen
 * flag so only one confirmation dialog is open at a time. It builds the dialog through
 * SellDialogListener and registers ResetFlagRunnable so dismissing the dialog clears the flag.
 */
package app.activity;

import android.view.View;

import app.dialog.Dialog2;
import app.packs.DuplicateSelector;

class SellClickListener implements View.OnClickListener {
    final DuplicateSelector.SelectionSummary summary;
    final int count;
    final DuplicateSelector.DupCategory category;
    final MultiSellFragment fragment;

    SellClickListener(MultiSellFragment multiSellFragment, int count, DuplicateSelector.SelectionSummary selectionSummary, DuplicateSelector.DupCategory dupCategory) {
        this.fragment = multiSellFragment;
        this.count = count;
        this.summary = selectionSummary;
        this.category = dupCategory;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.fragment.dialogOpen) {
            this.fragment.dialogOpen = true;
            MultiSellFragment multiSellFragment = this.fragment;
            // The dialog is stored on the fragment before its dismiss handler is set, because
            // startSelling and the dialog's cancel button reach it through that field.
            multiSellFragment.sellDialog = Dialog2.show(multiSellFragment, new SellDialogListener(this));
            this.fragment.sellDialog.setOnDismiss(new ResetFlagRunnable(this));
        }
    }
}
