/*
 * Screen for the level list. getLevels builds the levels from LevelFactory, then adds stored data:
 * unlock flags from FlagStore, completed challenge counts per level from PageStore, and a
 * remaining-to-unlock count reduced by work done on earlier levels. Tapping an open level pushes a
 * LevelChallengesController for it. The fragment's scroll state is kept here between fragment
 * instances.
 */
package app.challenges;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.pageloading.FlagStore;
import app.pageloading.PageRecord;
import app.pageloading.PageStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LevelsController implements Screen, LevelsFragment.LevelsHost {
    private MainActivity activity;
    private Parcelable state;

    public LevelsController(MainActivity activity) {
        this.activity = activity;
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
        return LevelsFragment.newInstance(this);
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
    public void openLevel(int level, LevelInfo details) {
        activity.pushDialog(new LevelChallengesController(activity, level, details));
    }

    @Override
    public List<LevelInfo> getLevels() {
        List<LevelInfo> levels = LevelFactory.createLevels();

        // Level 0 keeps its unlocked flag from LevelFactory; every later level is unlocked only if
        // FlagStore holds its index.
        Set<Integer> unlockedSeasons = new FlagStore(activity).getPageIds();
        for (int n = 1; n < levels.size(); ++n) {
            levels.get(n).unlocked = unlockedSeasons.contains(n);
        }

        {
            // Level numbers are one-based: index 0 becomes level 1.
            int n = 0;
            for (LevelInfo level : levels) {
                level.level = ++n;
            }
        }

        List<PageRecord> pages = new PageStore(activity).getAllPages();
        Map<Integer, Integer> levelIdToFinishedCount = new HashMap<>();
        // Counts saved pages per ownerId, which is matched against the level index in the next
        // loop.
        for (int n = 0; n < pages.size(); ++n) {
            PageRecord pageSignature = pages.get(n);
            Integer count = levelIdToFinishedCount.get(pageSignature.ownerId);
            if (count == null) count = 1;
            else ++count;
            levelIdToFinishedCount.put(pageSignature.ownerId, count);
        }
        for (int n = 0; n < levels.size(); ++n) {
            LevelInfo level = levels.get(n);
            // Levels with no saved pages get a count of 0.
            Integer count = levelIdToFinishedCount.get(n);
            if (count == null) {
                count = 0;
            }
            level.completedChallenges = count;
        }

        // challenges completed on earlier levels count towards unlocking the later ones
        {
            // pagesToUnlock is the running total of completed challenges on all earlier levels.
            // E.g. with 3 done on level 0 and 4 on level 1, level 1 needs 5 - 3 = 2 more and level
            // 2 needs 14 - 7 = 7 more. A total at or above the threshold clamps the remainder to
            // 0, which LevelsFragment treats as open.
            int pagesToUnlock = 0;
            for (int n = 0; n < levels.size(); ++n) {
                LevelInfo level = levels.get(n);
                if (level.challengesToUnlock <= pagesToUnlock) {
                    level.challengesToUnlock = 0;
                } else {
                    level.challengesToUnlock = level.challengesToUnlock - pagesToUnlock;
                }
                pagesToUnlock += level.completedChallenges;
            }
        }

        return levels;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
