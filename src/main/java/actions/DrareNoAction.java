/*
 * Objective action whose button shows the go-to-DrareNo string and whose screen is a new
 * DrareNoPresenter, built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.drareno.DrareNoPresenter;

/** Online draft (DrareNo) objectives: opens its menu. */
public class DrareNoAction extends ObjectiveAction {

    @Override
    public int getTitleResId() {
        return R.string.goto_drareno;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new DrareNoPresenter(activity);
    }
}
