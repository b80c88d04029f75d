/*
 * Objective action whose button shows the go-to-draft string and whose screen is a new DraftMenu,
 * built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.draft.DraftMenu;

/** Draft objectives: opens the draft. */
public class DraftMasterAction extends ObjectiveAction {

    @Override
    public int getTitleResId() {
        return R.string.goto_draft;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new DraftMenu(activity);
    }
}
