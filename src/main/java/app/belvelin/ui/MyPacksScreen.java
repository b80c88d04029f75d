/*
 * A two-tab Screen whose fragment is a BottomTabsFragment with this object as its TabProvider.
 * Labels and icons come from lists indexed by tab, and getPages builds a new pack store presenter
 * and a new PacksPage on each call. The chosen tab lives in a static field, written on each page
 * change and by the two-argument constructor, and read back as the first page shown. Every Screen
 * flag is delegated to ScreenRules.
 */
package app.belvelin.ui;

import androidx.fragment.app.Fragment;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.PacksPage;

import java.util.Arrays;
import java.util.List;

/** The packs screen of the packs menu: tab 0 is the pack store, tab 1 the packs the player owns. */
public class MyPacksScreen implements Screen, TabbedFragment.TabProvider {
    /** Static, so the last chosen tab is reopened by the next instance. */
    public static int selectedPage = 0;
    private final MainActivity activity;
    /**
     * icons, selectedIcons and titles must keep the same length and order. getTabCount uses
     * titles.size(), so a shorter list would throw on lookup.
     */
    private final List<Integer> icons = Arrays.asList(R.drawable.menu_icon_3, R.drawable.menu_icon_4);
    private final List<Integer> selectedIcons = Arrays.asList(R.drawable.menu_icon_3_filled, R.drawable.menu_icon_4_filled);
    private final List<Integer> titles = Arrays.asList(R.string.pack_store, R.string.my_packs);

    public MyPacksScreen(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Writing the static field here also changes the page that every later instance opens on.
     */
    public MyPacksScreen(MainActivity activity, int page) {
        this(activity);
        selectedPage = page;
    }

    @Override
    public boolean hidesMainBar() {
        // Each Screen flag is answered by ScreenRules with this screen, so the rules are kept
        // there and not here.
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

    @Override
    public Fragment getFragment() {
        return BottomTabsFragment.newInstance(this);
    }

    @Override
    public int getTabCount() {
        return titles.size();
    }

    @Override
    public List<FragmentSource> getPages() {
        // Builds new presenters on each call, in tab order; the order must match the order of the
        // icon and title lists.
        return Arrays.asList(new FragmentSource(new PackMenuPresenter(activity)), new FragmentSource(new PacksPage(activity)));
    }

    @Override
    public String getLabel(int index) {
        return activity.getString(titles.get(index));
    }

    @Override
    public int getSelectedIcon(int index) {
        return selectedIcons.get(index);
    }

    @Override
    public int getIcon(int index) {
        return icons.get(index);
    }

    @Override
    public int getInitialPage() {
        // A stored value is passed on unchecked, so an out-of-range page from the constructor
        // reaches the tabs as it is.
        return selectedPage;
    }

    @Override
    public void notifyPageSelected(int position) {
        // Called on each tab switch, so the next MyPacksScreen reopens on this tab.
        selectedPage = position;
    }
}
