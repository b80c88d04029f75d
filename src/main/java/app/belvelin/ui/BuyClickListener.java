/*
 * Buy-button handler for packs paid with coins or free: it hands the prompt's pack and dialog to
 * the fragment, which closes the dialog only on success.
 */
package app.belvelin.ui;

import android.view.View;

import app.dialog.Dialog2;

final class BuyClickListener implements View.OnClickListener {
    private final PromptDialogFactory factory;
    private final Dialog2 dialog;

    BuyClickListener(PromptDialogFactory paramDialogMaker, Dialog2 paramDialog) {
        this.factory = paramDialogMaker;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View v) {
        this.factory.fragment.purchasePack(this.factory.pack, dialog);
    }
}
