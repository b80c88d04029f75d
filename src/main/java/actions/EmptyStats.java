/*
 * A match-counting action whose button shows the plain OK string; createScreen always returns
 * null, so a caller gets no screen to open.
 */
package actions;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;

/** Friendly matches and other objectives that no screen of their own leads to. */
public class EmptyStats extends EventStats {

    @Override
    public int getTitleResId() {
        return R.string.ok;
    }

    @Override
    public Screen createScreen(MainActivity activity) {
        return null;
    }
}
