/*
 * Objective action whose button shows the go-to-market string and whose screen is a new
 * MenuItemImpl, built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.market.MenuItemImpl;

/** Buying cards: opens the market. */
public class BuyCardsStats extends ObjectiveAction {

    @Override
    public int getTitleResId() {
        return R.string.goto_market;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new MenuItemImpl(activity);
    }
}
