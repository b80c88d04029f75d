/*
 * Shows a season's two tab pages through BottomTabsFragment, which asks this class for the pages,
 * labels and icons and reports tab changes back to it. Tab 0 is the objectives page and tab 1 the
 * rewards page, both built for the season's level; any index other than 0 gets the rewards label
 * and icons. All the screen flags come from ScreenRules.
 */
package app.seasons;

import androidx.fragment.app.Fragment;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.SeasonObjectivesPage;
import com.solvenix.dogefut23.seasonsobjectives.SeasonRewardsPage;

import app.belvelin.ui.BottomTabsFragment;
import app.belvelin.ui.FragmentSource;
import app.belvelin.ui.TabbedFragment;
import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.Arrays;
import java.util.List;

/** One season opened from the seasons list: its objectives and its rewards, as two tabs. */
public class DraftChallengeReward implements Screen, TabbedFragment.TabProvider {

    /**
     * Static, so the last chosen tab is shared by every season screen for as long as the process
     * lives: opening another season starts on the tab picked before.
     */
    private static int selectedTab;

    private final MainActivity activity;
    private final int level;

    public DraftChallengeReward(MainActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public Fragment getFragment() {
        return BottomTabsFragment.newInstance(this);
    }

    @Override
    public List<FragmentSource> getPages() {
        return Arrays.asList(new FragmentSource(new SeasonObjectivesPage(activity, level)),
                new FragmentSource(new SeasonRewardsPage(activity, level)));
    }

    @Override
    public int getTabCount() {
        // Must match the number of pages getPages returns.
        return 2;
    }

    @Override
    public String getLabel(int index) {
        return activity.getString(index == 0 ? R.string.season_objectives : R.string.rewards);
    }

    @Override
    public int getIcon(int index) {
        return index == 0 ? R.drawable.icon_ball : R.drawable.icon_club;
    }

    @Override
    public int getSelectedIcon(int index) {
        return index == 0 ? R.drawable.icon_ball_filled : R.drawable.icon_club_filled;
    }

    @Override
    public int getInitialPage() {
        return selectedTab;
    }

    @Override
    public void notifyPageSelected(int position) {
        // Saved on every page change, so the next instance opens on this tab.
        selectedTab = position;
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
