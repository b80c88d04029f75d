/*
 * Ok-button handler for the pack prompt: it dismisses the dialog first, then asks the host to buy
 * the pack and ignores the result.
 */
package app.belvelin.ui;

import android.view.View;

import app.dialog.Dialog2;

final class OkClickListener implements View.OnClickListener {
    private final PromptDialogFactory factory;
    private final Dialog2 dialog;

    OkClickListener(PromptDialogFactory factoryRef, Dialog2 dialogRef) {
        factory = factoryRef;
        dialog = dialogRef;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        factory.fragment.host.tryPurchase(factory.pack.key, dialog);
    }
}
