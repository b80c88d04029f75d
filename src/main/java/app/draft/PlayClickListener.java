/*
 * Handles the play button of the tournament start dialog. It shows a progress indicator on the
 * button and asks the activity's presenter to join a queue. It then ties the returned room
 * subscription to the dialog's dismissal. Join results go to a TournamentResultListener that holds
 * this listener, which is how it reaches the dialog and the tournament dialog fields.
 */
package app.draft;

import android.view.View;
import android.view.ViewGroup;

import app.activity.SingleClickListener;
import app.sbc.SbcConfig;
import app.util.ViewUtils;
import app.dialog.Dialog2;
import tournament.TournamentManager;

class PlayClickListener extends SingleClickListener {
    final TournamentDialog tournamentDialog;
    final ViewGroup viewGroup;
    final SbcConfig config;
    final Dialog2 dialog;

    PlayClickListener(TournamentDialog tournamentDialog, ViewGroup viewGroup, SbcConfig config, Dialog2 dialog) {
        this.tournamentDialog = tournamentDialog;
        this.viewGroup = viewGroup;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onSingleClick(final View v) {
        ViewUtils.showProgress(viewGroup);
        // The join request passes the config's order, the dialog's lineup and its order value; the
        // callback receives this listener so it can later dismiss the dialog.
        final TournamentManager.RoomSubscription roomSubscription = tournamentDialog.activity.presenter.joinQueue(config.order, new TournamentResultListener(this), tournamentDialog.squadState, tournamentDialog.order);
        // Registered after joining, so whichever path dismisses the dialog also cancels the
        // subscription and clears the fragment's busy state.
        this.dialog.setOnDismiss(new TournamentCompletionRunnable(this, roomSubscription));
    }
}
