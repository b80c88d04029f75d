/*
 * A timed squad fragment whose action button, relabelled Play and made visible, opens the
 * tournament start dialog for the current squad. newInstance is what sets the host callbacks, and
 * getTournamentHost casts them back to TournamentHost. When the action is pressed, the activity's
 * user profile badge id is passed to the dialog as its order value.
 */
package app.draft;

import android.view.View;

import app.sbc.SbcConfig;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class TournamentStartFragment extends TimedSquadFragment {

    public interface TournamentHost extends TimedSquadFragment.TimedSquadCallbacks {
    }

    public static TournamentStartFragment newInstance(TournamentHost host) {
        TournamentStartFragment fragment = new TournamentStartFragment();
        fragment.setCallbacks(host);
        return fragment;
    }

    protected TournamentHost getTournamentHost() {
        return (TournamentHost) super.getCallbacks();
    }

    @Override
    protected void setupView() {
        super.setupView();
        actionButton.setText(R.string.play);
        actionButton.setVisibility(View.VISIBLE);
    }

    private void launchTournament(MainActivity activity, final SbcConfig challengeInfo, Lineup squadState, int order) {
        showDialog(new TournamentDialog(this, activity, squadState, order));
    }

    @Override
    public void onActionPressed() {
        final SbcConfig challengeInfo = getTournamentHost().getPlayerFilters();
        launchTournament((MainActivity) activity, challengeInfo, squad, ((MainActivity) activity).getUserProfile().getBadgeId());
    }

}
