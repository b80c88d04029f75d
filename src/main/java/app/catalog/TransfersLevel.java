package app.catalog;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.logoquiz.LogoPackEntry;

import app.cards.Card;
import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.HashMap;
import java.util.Map;

/** One level of the transfers quiz: the grid of its puzzles; it keeps the card picked for each one until graded. */
public class TransfersLevel implements Screen, LogoQuizFragment.LogoQuizCallbacks, DraftChallengeReward {
    private MainActivity activity;
    private int level;
    private LogoPackEntry entry;
    private Parcelable savedState;
    private Map<Integer, Card> selections = new HashMap<>();

    public TransfersLevel(MainActivity activity, int level) {
        this.activity = activity;
        this.level = level;
        entry = LevelBuilder.buildLevels(activity).get(level);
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
        return LogoQuizFragment.newInstance(this);
    }

    @Override
    public void onLogoSelected(int position) {
        activity.pushDialog(new TransfersPage(activity, level, position, this, selections.get(position)));
    }

    @Override
    public Parcelable getSavedState() { return savedState; }

    @Override
    public void saveState(Parcelable state) { savedState = state; }

    @Override
    public LogoPackEntry getLogoQuizData() { return entry; }

    @Override
    public int getLevelIndex() { return level; }

    /** A graded pick is not graded again when its puzzle is reopened. */
    @Override
    public void onAnswered() {
        selections.clear();
    }

    @Override
    public void setSelection(int index, Card selected) {
        if (selected == null) {
            selections.remove(index);
        } else {
            selections.put(index, selected);
        }
    }
}
