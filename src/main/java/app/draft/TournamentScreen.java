/*
 * A draft screen variant that shows a TournamentStartFragment with itself as host and reports that
 * it is not an SBC screen; the config passes unchanged to the base class.
 */
package app.draft;

import androidx.fragment.app.Fragment;

import app.sbc.SbcConfig;
import com.solvenix.dogefut23.app.MainActivity;

public class TournamentScreen extends BaseDraftScreen implements TournamentStartFragment.TournamentHost {
    public TournamentScreen(MainActivity activity, SbcConfig config) {
        super(activity, config);
    }

    @Override
    public Fragment getFragment() {
        return TournamentStartFragment.newInstance(this);
    }

    @Override
    public boolean isSbc() {
        return false;
    }


}
