/*
 * A match-counting action whose button shows the go-to-tournaments string and whose screen is a
 * new TournamentsNavigator, built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import tournament.TournamentsNavigator;

/** Online tournaments: opens the tournaments. */
public class OnlineAction extends EventStats {

    @Override
    public int getTitleResId() {
        return R.string.goto_tournaments;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new TournamentsNavigator(activity);
    }
}
