/*
 * An abstract pair that each objective kind overrides: a string resource id for its button, and a
 * factory that builds the screen for an activity.
 */
package actions;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;

/**
 * Where a season objective sends the player to make progress: the text of the objective's button
 * and the screen that it opens.
 */
public abstract class ObjectiveAction {

    public abstract int getTitleResId();

    public abstract Screen createScreen(MainActivity activity);
}
