/*
 * Shows a finished pack-play lineup as a locked squad screen, then the match summary. Its
 * fragment, PackPlayRevealFragment, calls resetScores during setup, then reads the lineup through
 * getResults to animate each filled slot. Last, it calls showResults, which collects the
 * controller's open result and queues a MatchSummaryHandler. The squad-editing callbacks have
 * empty bodies, so they leave the lineup as given.
 */
package app.belvelin;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.draft.BaseDraftScreen;
import app.draft.RewardDetails;
import app.draft.Lineup;
import app.sbc.SbcConfig;

import text2.StringDecoder;

import java.util.Arrays;

public class PackPlayResultsMatch extends BaseDraftScreen implements PackPlayRevealFragment.RevealHost {
    private MainActivity activity9;
    private Lineup matchData;

    public PackPlayResultsMatch(MainActivity activity, Lineup matchData) {
        super(activity, newConfig());
        setLockedLineup(true);
        // The formation name is taken from the lineup being shown.
        formationName = matchData.getSquadInfo().name;
        this.activity9 = activity;
        this.matchData = matchData;
    }

    private static SbcConfig newConfig() {
        SbcConfig c = new SbcConfig();
        c.key = getStorageKey();

        return c;
    }

    static private String getStorageKey() {
        return StringDecoder.decode(new byte[]{

        });
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean isRestorable() {
        // Not restored, so leaving the screen ends the results view.
        return false;
    }

    @Override
    public Fragment getFragment() {
        return PackPlayRevealFragment.newInstance(this);
    }

    @Override
    public void showResults() {
        // Collected only once the reveal has finished, since the fragment calls this as its last
        // step.
        BelveLinController.OpenResult r = activity9.storeController.collectResult();
        activity9.queueDialog(new MatchSummaryHandler(activity9, r));
    }

    @Override
    public void resetScores() {
        PrefsStore prefs = appData.getPreferences();
        // Zeroes all eleven stored ratings under this screen's key before the reveal animation
        // begins.
        prefs.saveTeamRatings(getStorageKey(),
                Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
    }

    @Override
    public AppContainer getFilterConfig() {
        return activity9.getAppComponent();
    }

    @Override
    public Lineup getResults() {
        return matchData;
    }

    @Override
    public void clearSquad() {
    }

    @Override
    public void addPlayer(RewardDetails rd) {
    }

    @Override
    public void replacePlayer(Lineup state, int index, String playerPosition) {
    }

    @Override
    public void submitSquad() {
    }

    @Override
    public boolean hasFilters() {
        return false;
    }

    @Override
    public boolean isSbc() {
        return false;
    }
}
