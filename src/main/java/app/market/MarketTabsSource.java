/*
 * Sets up the market's own-sales screen as two bottom tabs, cards and badges, and supplies their
 * icons, titles and pages. getPages starts loading the user's sale items and returns both tab
 * fragments right away; when the response arrives, the same collection goes to both tabs. The
 * selected tab is kept in a static field, so the next instance opens on it. Screen behaviour
 * checks are passed on to ScreenRules.
 */
package app.market;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.belvelin.ui.BottomTabsFragment;
import app.belvelin.ui.FragmentSource;
import app.belvelin.ui.TabbedFragment;
import com.solvenix.dogefut23.market.model.MySaleItem;
import com.smoqgames.belvelin23.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MarketTabsSource implements Screen, TabbedFragment.TabProvider {
    /**
     * Static, so the last selected tab outlives this instance and becomes the next initial page.
     */
    public static int selectedTab = 0;
    private MainActivity activity;
    private MySaleCardsFragment cardsTab;
    private MySalesFragment badgesTab;
    /**
     * The three lists line up by index: 0 is cards and 1 is badges. They must stay the same
     * length, since getTabCount reads only the titles, and an index outside 0 to 1 throws.
     */
    private List<Integer> tabIconsNormal = Arrays.asList(R.drawable.menu_icon_2, R.drawable.icon_club);
    private List<Integer> tabIconsFilled = Arrays.asList(R.drawable.menu_icon_2_filled, R.drawable.icon_club_filled);
    private List<Integer> tabTitles = Arrays.asList(R.string.cards, R.string.badges);

    /**
     * Both tab fragments are made once here and reused by every getPages call.
     */
    public MarketTabsSource(MainActivity activity) {
        this.activity = activity;
        cardsTab = new MySaleCardsFragment();
        badgesTab = new MySalesFragment();
    }

    @Override
    public boolean hidesMainBar() {
        return app.nav.ScreenRules.isFloating(this);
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
        return BottomTabsFragment.newInstance(this);
    }

    @Override
    public int getTabCount() {
        return tabTitles.size();
    }

    @Override
    public void notifyPageSelected(int position) {
        selectedTab = position;
    }

    @Override
    public int getIcon(int i) {
        return tabIconsNormal.get(i);
    }

    @Override
    public String getLabel(int i) {
        return activity.getString(tabTitles.get(i));
    }

    @Override
    public int getSelectedIcon(int i) {
        return tabIconsFilled.get(i);
    }

    @Override
    public List<FragmentSource> getPages() {
        // A new client is made for each call, with the current user profile.
        MarketClient marketService = new MarketClient(activity, activity.getUserProfile());

        marketService.loadSaleItems(new MarketClient.SaleItemsCallback() {

            @Override
            public void onResult(Collection<MySaleItem> items) {
                // Both tabs get the same full collection.
                cardsTab.setSaleItems(items);
                badgesTab.setSaleItems(items);
            }

        });

        // Returned before the load finishes, so the tabs must cope with getting their items later.
        return Arrays.asList(new FragmentSource(cardsTab), new FragmentSource(badgesTab));
    }

    @Override
    public int getInitialPage() {
        return selectedTab;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
