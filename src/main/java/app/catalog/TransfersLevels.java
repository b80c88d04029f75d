package app.catalog;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.logoquiz.LogoPackEntry;

import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.List;

/** The transfers quiz: its levels, each opening the grid of its puzzles. */
public class TransfersLevels implements Screen, TransfersLevelsFragment.TransfersLevelsHost {
    private MainActivity activity;
    private Parcelable savedState;

    public TransfersLevels(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hidesMainBar() { return true; }

    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }

    @Override
    public boolean isRestorable() { return ScreenRules.isPoppable(this); }

    @Override
    public boolean isDuplicateOf(Screen other) { return ScreenRules.isSameKind(this, other); }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }

    @Override
    public Fragment getFragment() {
        return TransfersLevelsFragment.newInstance(this);
    }

    @Override
    public List<LogoPackEntry> getLevels() { return LevelBuilder.buildLevels(activity); }

    @Override
    public void onLevelSelected(int index) { activity.pushDialog(new TransfersLevel(activity, index)); }

    @Override
    public Parcelable getSavedState() { return savedState; }

    @Override
    public void saveState(Parcelable state) { savedState = state; }
}
