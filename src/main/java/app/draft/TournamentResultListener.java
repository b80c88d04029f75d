/*
 * Receives the outcome of a tournament queue join started by PlayClickListener and dismisses that
 * listener's dialog in every case. On error it shows a short toast, but only while the fragment
 * reports it is ready for a dialog. NOT_FINISHED gets its own text and any other error gets a
 * timeout text. On success it dismisses first, then queues a tournament presenter dialog on the
 * activity.
 */
package app.draft;

import android.widget.Toast;

import com.smoqgames.belvelin23.R;
import app.toast.Toaster;
import tournament.TournamentManager;
import tournament.TournamentPresenterImpl;

class TournamentResultListener implements TournamentManager.RoomCallback {
    final PlayClickListener playClick;

    TournamentResultListener(PlayClickListener playClick) {
        this.playClick = playClick;
    }

    @Override
    public void onError(JoinError joinError) {
        if (joinError == JoinError.NOT_FINISHED) {
            if (playClick.tournamentDialog.fragment.isReadyForDialog()) {
                Toaster.makeText(playClick.tournamentDialog.activity, R.string.previous_tournament_not_finished, Toast.LENGTH_SHORT).show();
            }
        } else if (playClick.tournamentDialog.fragment.isReadyForDialog()) {
            Toaster.makeText(playClick.tournamentDialog.activity, R.string.server_timeout, Toast.LENGTH_SHORT).show();
        }
        playClick.dialog.dismiss();
    }

    @Override
    public void onJoined(String seed) {
        playClick.dialog.dismiss();
        playClick.tournamentDialog.activity.queueDialog(new TournamentPresenterImpl(playClick.tournamentDialog.activity));
    }
}
