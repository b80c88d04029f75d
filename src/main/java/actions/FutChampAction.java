/*
 * A match-counting action whose button shows the go-to-champions string and whose screen is a new
 * ChampionsPresenter, built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.champions.ChampionsPresenter;

/** FUT Champions matches: opens FUT Champions. */
public class FutChampAction extends EventStats {

    @Override
    public int getTitleResId() {
        return R.string.goto_fut_champions;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new ChampionsPresenter(activity);
    }
}
