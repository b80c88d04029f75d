/*
 * Animates the results lineup into its slots one player at a time, then hands off to the summary.
 * setupView resets the host's stored scores, hides the menu and action buttons, and starts the
 * countdown after layout. The countdown walks the slots from 10 down to 0, and onStop removes any
 * pending steps.
 */
package app.belvelin;

import android.os.Handler;
import android.view.View;

import app.cards.Player;
import app.draft.Lineup;
import app.draft.TimedSquadFragment;

public class PackPlayRevealFragment extends TimedSquadFragment {
    private Handler handler;
    private int countdown;

    public static PackPlayRevealFragment newInstance(RevealHost callbacks) {
        PackPlayRevealFragment result = new PackPlayRevealFragment();
        result.setCallbacks(callbacks);

        return result;
    }

    @Override
    protected void onSlotClicked(int slotId) {
    }

    @Override
    public void onActionPressed() {
    }

    public void startCountdown() {
        // Starts at the last of the eleven slots, index 10.
        countdown = 10;
        final Lineup results = ((RevealHost) getCallbacks()).getResults();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdown >= 0) {
                    Player player = results.getPlayer(countdown);
                    if (player != null) {
                        animateSlotFill(player, countdown);
                    }
                    // A filled slot waits 700 ms before the next; an empty one moves on at once.
                    // For example, with slots 10 and 9 empty and 8 filled, 10 and 9 pass
                    // immediately, 8 animates, and slot 7 runs 700 ms later.
                    handler.postDelayed(this, player != null ? 700 : 0);
                    countdown--;
                } else {
                    // The summary opens only if the fragment can still host a dialog; otherwise
                    // the chain ends here.
                    if (!isReadyForDialog()) {
                        return;
                    }
                    ((RevealHost) getCallbacks()).showResults();
                }
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void setupView() {
        ((RevealHost) getCallbacks()).resetScores();
        super.setupView();
        menuButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        // The countdown waits for root layout so the slots exist before they are filled.
        addRootLayoutListener(this::startCountdown);
    }

    public interface RevealHost extends TimedSquadCallbacks {
        Lineup getResults();

        void showResults();

        void resetScores();
    }
}
