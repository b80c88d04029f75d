/*
 * Shows the timed squad screen for the pack-play match with its action button hidden. The button's
 * listener hands the squad to the PackPlayMatch callbacks as a score, and chooseNextScreen starts
 * the countdown once the starting eleven is full, or stops and hides it otherwise.
 */
package app.belvelin;

import android.view.View;

import app.draft.TimedSquadFragment;

public class PackPlayEndFragment extends TimedSquadFragment {
    public static PackPlayEndFragment newInstance(TimedSquadCallbacks callbacks) {
        PackPlayEndFragment drareNoFragment = new PackPlayEndFragment();
        drareNoFragment.setCallbacks(callbacks);

        return drareNoFragment;
    }

    @Override
    public void onActionPressed() {
    }

    @Override
    protected void setupView() {
        super.setupView();
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackPlayMatch callbacks = (PackPlayMatch) getCallbacks();
                callbacks.submitScore(squad);
            }
        });
    }

    public void chooseNextScreen() {
        if (squad.isStartingXIFull()) {
            this.startTimer();
        } else {
            this.stopTimerAndHide();
        }
    }
}
