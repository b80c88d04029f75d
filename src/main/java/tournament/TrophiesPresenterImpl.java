/*
 * Opens the trophy list screen. getFragment binds a new TrophiesFragment to this presenter, and
 * loadTrophies passes the fragment's callback on to loadPlayers on the activity presenter. All the
 * screen flags are delegated to ScreenRules.
 */
package tournament;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;

import com.solvenix.dogefut23.app.MainActivity;

public class TrophiesPresenterImpl implements Screen, TrophiesFragment.TrophiesLoader {

    private MainActivity mainActivity;

    public TrophiesPresenterImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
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
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);

    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);

    }

    @Override
    public Fragment getFragment() {
        return TrophiesFragment.newInstance(this);
    }

    /**
     * The callback runs whenever the activity presenter delivers the list; this class keeps no
     * state of its own.
     */
    @Override
    public void loadTrophies(TournamentManager.PlayersCallback callback) {
        mainActivity.presenter.loadPlayers(callback);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);

    }
}
