/*
 * Screen that hosts SeasonsFragment and answers its host callbacks from the season objectives
 * manager. It supplies the season list, a claimed-reward label and a percentage per level, and the
 * current level, and it opens a level's reward dialog. It keeps the fragment's layout state
 * between instances, since getFragment creates a new fragment each time.
 */
package app.seasons;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;

import app.activity.PrefsStore;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.seasons.SeasonsFragment.SeasonsFragmentHost;
import app.seasons2.SeasonPlan;

import java.util.List;

import text2.StringDecoder;

public class SeasonsTabHolder implements Screen, SeasonsFragmentHost {

    private MainActivity activity;
    /**
     * Held here rather than in the fragment, so the scroll position survives creating a new
     * fragment.
     */
    private Parcelable savedState;

    private PrefsStore inventory;
    private SeasonsObjectivesManager seasonsManager;

    public SeasonsTabHolder(MainActivity activity) {
        this.activity = activity;
        this.inventory = activity.getUserProfile();
        seasonsManager = activity.getAppComponent().getSeasonObjectives();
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
    public Fragment getFragment() {
        return SeasonsFragment.newInstance(this);
    }

    @Override
    public void saveState(Parcelable state) {
        this.savedState = state;
    }

    @Override
    public Parcelable restoreState() {
        return savedState;
    }

    @Override
    public void openSeason(int level) {
        // Each open pushes a new DraftChallengeReward dialog for the chosen level.
        DraftChallengeReward innerReward = new DraftChallengeReward(activity, level);
        activity.pushDialog(innerReward);
    }

    @Override
    public List<SeasonPlan> getSeasons() {
        return activity.getAppComponent().getSeasonObjectives().getObjectivesReversed();
    }

    @Override
    public String getSeasonLabel(int level) {
        // Levels above 8 skip the reward lookup and return a fixed decoded label.
        if (level > 8) {
            return StringDecoder.decode(new byte[]{});
        }
        // The label joins the claimed count and the total reward count with a decoded separator.
        int size = seasonsManager.getRewards(level).size();
        int collected = activity.getAppComponent().getSeasonObjectives().getClaimedIds(level).size();
        return collected + StringDecoder.decode(new byte[]{}) + size;
    }

    @Override
    public int getProgressPercent(int level) {
        if(level > 8){
            return 0;
        }
        int size = seasonsManager.getRewards(level).size();
        int collected = seasonsManager.getClaimedIds(level).size();
        // A level with no rewards reports 100, which also avoids dividing by zero.
        if (size == 0) {
            return 100;
        }
        // Integer division rounds down; for example, 2 claimed of 3 gives 200 / 3 = 66.
        return collected * 100 / size;
    }

    @Override
    public int getSeasonLevel() {
        // The stored count for this activity serves as the current season level, which the
        // fragment compares with each plan's tier count.
        return seasonsManager.getStoredCount(activity);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

}
