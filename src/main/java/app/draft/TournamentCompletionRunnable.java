/*
 * Runs when the tournament start dialog is dismissed. It cancels the queue subscription opened by
 * PlayClickListener, then clears the fragment's busy flag.
 */
package app.draft;

import tournament.TournamentManager;

class TournamentCompletionRunnable implements Runnable {
    final PlayClickListener playClick;
    final TournamentManager.RoomSubscription roomSubscription;

    TournamentCompletionRunnable(PlayClickListener playClick, TournamentManager.RoomSubscription roomSubscription) {
        this.playClick = playClick;
        this.roomSubscription = roomSubscription;
    }

    @Override
    public void run() {
        this.roomSubscription.cancel();
        this.playClick.tournamentDialog.fragment.setBusy(false);
    }
}
