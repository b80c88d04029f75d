/*
 * Serves as the host of a WinnersFragment for one finished predictor squad. The fragment asks it
 * for the squad's score, whether the squad was entered, and the leaderboard, which loadData
 * fetches through PredictorApi using the player's profile. Opening the editor pushes a
 * PredictorSquadScreen for the same squad as a dialog. All the screen flags come from ScreenRules.
 */
package app.predictor;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.predictor.PredictorSquad;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionStats;
import predictor.WinnersFragment;

/**
 * A predictor squad whose time is over: its score and the event's leaderboard from the server
 * (null when the server cannot be reached); the button opens the squad with the right cards
 * marked.
 */
public class PredictorSquadResultScreen implements Screen, WinnersFragment.WinnersHost {
    private final MainActivity activity;
    private final PredictorSquad squad;

    public PredictorSquadResultScreen(MainActivity activity, PredictorSquad squad) {
        this.activity = activity;
        this.squad = squad;
    }

    @Override
    public Fragment getFragment() {
        return WinnersFragment.newInstance(this);
    }

    @Override
    public String getTitle() {
        return squad.name;
    }

    @Override
    public void sendWinners(int i, PredictorApi.NumberCallback numberCallback) {
        // Answers at once with the stored score, which may be null; getPoints turns that null case
        // into 0.
        numberCallback.onResult(squad.score);
    }

    @Override
    public boolean hasWinners() {
        return squad.squadAdded();
    }

    @Override
    public int getPoints() {
        // A squad without a score counts as 0 points; unboxing the null Integer directly would
        // throw.
        return squad.score == null ? 0 : squad.score;
    }

    @Override
    public CollectionStats getPrediction(int i) {
        return null;
    }

    @Override
    public void openWinnersEditor() {
        activity.pushDialog(new PredictorSquadScreen(activity, squad));
    }

    @Override
    public void loadData(Callback callback) {
        // Requests the leaderboard by the squad's id and passes the result, as it arrives, to the
        // fragment's callback unchanged.
        new PredictorApi(activity, activity.getUserProfile()).getLeaderboard(squad.id, callback::onLoaded);
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }
}
