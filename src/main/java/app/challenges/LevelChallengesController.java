/*
 * Screen for one level's challenge list. It creates ChallengesFragment with itself as host and
 * builds the list from ChallengeList. Each item is marked done when PageStore has its position
 * recorded for this level. A tapped challenge opens in a DraftChallengePresenter, and the
 * fragment's scroll state is stored here between fragment instances.
 */
package app.challenges;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.pageloading.PageStore;

import java.util.List;
import java.util.Set;

public class LevelChallengesController implements Screen, ChallengesFragment.ChallengesHost {
    private MainActivity activity;
    private Parcelable state;
    private int level;
    private LevelInfo challenge;

    public LevelChallengesController(MainActivity activity, int level, LevelInfo info) {
        this.activity = activity;
        this.level = level;
        this.challenge = info;
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public androidx.fragment.app.Fragment getFragment() {
        return ChallengesFragment.newInstance(this);
    }

    @Override
    public void restoreState(Parcelable state) {
        this.state = state;
    }

    @Override
    public Parcelable saveState() {
        return this.state;
    }

    @Override
    public List<ChallengeItem> getChallenges() {
        // Positions recorded by DraftChallengePresenter on a win; the position is the key, so the
        // list order must match the order used when saving.
        Set<Integer> completedChallenges = new PageStore(activity).getMarkedPageIds(level);
        List<ChallengeItem> challenges = ChallengeList.getChallengePage(level);
        for (int n = 0; n < challenges.size(); ++n) {
            ChallengeItem challenge = challenges.get(n);
            // index is what DraftChallengePresenter saves on a win, tying the stored mark back to
            // this position.
            challenge.index = n;
            challenge.completed = completedChallenges.contains(n);
        }

        return challenges;
    }

    @Override
    public void openChallenge(int index, ChallengeItem challenge) {
        // The level is passed so a win is saved under this level.
        activity.pushDialog(new DraftChallengePresenter(activity, level, challenge));
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
