/*
 * Objective action whose button shows the go-to-quiz string and whose screen is a new
 * MinigamesNavigator, built for the given activity on each call.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.draft.MinigamesNavigator;

/** Quiz objectives: opens the minigames. */
public class QuizAction extends ObjectiveAction {

    @Override
    public int getTitleResId() {
        return R.string.goto_quiz;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return new MinigamesNavigator(activity);
    }
}
