/*
 * Shows the squad with a visible "Play" action button and, when it is pressed, calls the host's
 * play only if the starting eleven is full, else shows a short toast. The host is the callbacks
 * object set at creation, cast to PlayHost.
 */
package app.draft;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.toast.Toaster;

import com.smoqgames.belvelin23.R;

/**
 * Squad fragment whose action button reads "Play"; pressing it hands the squad to the host once
 * the starting eleven is full.
 */
public class PlayFragment extends TimedSquadFragment {

    /**
     * The presenter becomes the callbacks that getPlayHost casts, so it must implement PlayHost.
     */
    public static Fragment createWithArgs(DraftTeamFragment presenter) {
        TimedSquadFragment fragment = new PlayFragment();
        fragment.setCallbacks(presenter);
        return fragment;
    }

    @Override
    protected void setupView() {
        super.setupView();
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.play);
    }

    @Override
    public void onActionPressed() {
        // An incomplete eleven never reaches play; the user gets the need-11-players message
        // instead.
        if (squad.isStartingXIFull()) {
            this.getPlayHost().play();
        } else {
            Toaster.makeText(activity, R.string.need_11_players, Toast.LENGTH_SHORT).show();
        }
    }

    protected PlayHost getPlayHost() {
        return (PlayHost) super.getCallbacks();
    }

    interface PlayHost extends TimedSquadCallbacks {
        void play();
    }
}
