/*
 * Objective action whose button shows the go-to-packs string and whose screen is a new
 * MyPacksScreen, opened on that class's last chosen tab.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.belvelin.ui.MyPacksScreen;

/** Opening packs: opens the player's packs. */
public class OpenPacksStats extends ObjectiveAction {

    @Override
    public int getTitleResId() {
        return R.string.goto_packs;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new MyPacksScreen(activity);
    }
}
