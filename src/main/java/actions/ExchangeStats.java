/*
 * Objective action whose button shows the go-to-trade string and whose screen is a new
 * MainMenuActions, built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.trade.MainMenuActions;

/** Exchanges: opens the trade hub. */
public class ExchangeStats extends ObjectiveAction {

    @Override
    public int getTitleResId() {
        return R.string.goto_trade;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new MainMenuActions(activity);
    }
}
