/*
 * Cancel-button handler of the pack prompt; a click dismisses the dialog and touches neither the
 * pack nor the host.
 */
package app.belvelin.ui;

import android.view.View;

import app.dialog.Dialog2;

final class CancelClickListener implements View.OnClickListener {
    private final PromptDialogFactory factory;
    private final Dialog2 dialog;

    CancelClickListener(PromptDialogFactory paramDialogMaker, Dialog2 paramDialog) {
        this.factory = paramDialogMaker;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
