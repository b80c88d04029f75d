/*
 * Objective action whose button shows the go-to-SBC string and whose screen is a new MainSbcHost,
 * built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.sbc.MainSbcHost;

/** SBCs: opens the SBC menu. */
public class SbcStats extends ObjectiveAction {

    @Override
    public int getTitleResId() {
        return R.string.goto_sbc;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new MainSbcHost(activity);
    }
}
