/*
 * Describes a full-screen, two-tab screen that shows this player's squad and the opponent's squad,
 * each in a read-only draft view. The three lists are indexed by tab, 0 for your team and 1 for
 * the opponent, and getTabCount, getIcon, getLabel, getSelectedIcon and getPages all follow that
 * order. The selected tab is kept in a static field, so a new instance opens on the tab last
 * selected in any instance.
 */
package app.drareno;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import app.draft.DraftController;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.belvelin.ui.BottomTabsFragment;
import app.belvelin.ui.FragmentSource;
import app.belvelin.ui.TabbedFragment;
import com.smoqgames.belvelin23.R;

import java.util.Arrays;
import java.util.List;

public class MatchTabsSource implements Screen, TabbedFragment.TabProvider {

    /**
     * Shared by all instances for the life of the process and starting at 0; notifyPageSelected
     * writes it and getInitialPage reads it.
     */
    public static int selectedTab;

    /**
     * Both tabs use the same icon pair; only the titles differ.
     */
    List<Integer> icons = Arrays.asList(new Integer[]{
            R.drawable.icon_club, R.drawable.icon_club
    }), filledIcons = Arrays.asList(new Integer[]{
            R.drawable.icon_club_filled, R.drawable.icon_club_filled
    }), titleIds = Arrays.asList(new Integer[]{
            R.string.your_team, R.string.opponents_team
    });

    private MainActivity activity;
    private List<Integer> opponentPlayers;
    private List<Integer> myPlayers;
    private String squadName;
    private int myFormation, opponentFormation;

    public MatchTabsSource(MainActivity activity, String squadName, List<Integer> myPlayers, List<Integer> opponentPlayers, int myFormation, int opponentFormation) {
        this.activity = activity;
        this.opponentPlayers = opponentPlayers;
        this.myPlayers = myPlayers;
        this.squadName = squadName;
        this.myFormation = myFormation;
        this.opponentFormation = opponentFormation;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }

    @Override
    public boolean isRestorable() { return ScreenRules.isPoppable(this); }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return BottomTabsFragment.newInstance(this);
    }

    @Override
    public int getTabCount() {
        // Has to match the size of the three lists, which getIcon, getLabel and getSelectedIcon
        // index directly.
        return 2;
    }

    @Override
    public void notifyPageSelected(int page) {
        selectedTab = page;
    }

    @Override
    public int getIcon(int index) {
        return icons.get(index);
    }

    @Override
    public String getLabel(int index) {
        return activity.getString(titleIds.get(index));
    }

    @Override
    public int getSelectedIcon(int index) {
        return filledIcons.get(index);
    }

    @Override
    public List<FragmentSource> getPages() {
        // Builds new read-only controllers on every call; both receive squadName, while each gets
        // its own player list and formation.
        DraftController draftController = new DraftController(
                activity, DraftController.DraftMode.READ_ONLY_DRAFT);
        draftController.setDraftData(squadName, myPlayers, myFormation);

        DraftController draftController2 = new DraftController(
                activity, DraftController.DraftMode.READ_ONLY_DRAFT);
        draftController2.setDraftData(squadName, opponentPlayers, opponentFormation);

        return Arrays.asList(new FragmentSource[] {new FragmentSource(draftController), new FragmentSource(draftController2)});
    }

    @Override
    public int getInitialPage() {
        return selectedTab;
    }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }
}
