/*
 * Closes the dialog that WorldCupDialogBuilder built when its cancel button is tapped, unless the
 * clicked flag is already set.
 */
package com.solvenix.dogefut23.championsleague;

import android.view.View;

import app.dialog.Dialog2;

class CancelClickListener implements View.OnClickListener {
    final WorldCupDialogBuilder owner;
    final Dialog2 dialog;
    boolean clicked;

    CancelClickListener(WorldCupDialogBuilder owner, Dialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
        this.clicked = false;
    }

    @Override
    public void onClick(View view) {
        // While clicked is true the tap does nothing and the dialog stays open.
        if (this.clicked) {
            return;
        }
        dialog.dismiss();
    }
}
