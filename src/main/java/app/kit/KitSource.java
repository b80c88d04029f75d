/*
 * Top-level kit editor screen and the KitHost for CustomKitFragment. It owns the CustomKit being
 * edited and persists it as JSON through KitRepository under the kit's id. When given no kit, it
 * first creates a default and inserts it to obtain an id. It offers five tabs, each a
 * KitColorSource sharing this kit object and the fragment's listener.
 */
package app.kit;

import androidx.fragment.app.Fragment;

import app.util.JsonMapper;
import app.kit.CustomKitFragment.KitHost;
import app.kit.CustomKitFragment.KitSelectionListener;
import app.nav.Screen;
import app.nav.ScreenRules;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.solvenix.dogefut23.kitcreator.KitPartType;
import com.smoqgames.belvelin23.R;

import app.belvelin.ui.FragmentSource;

import java.util.Arrays;
import java.util.List;

public class KitSource implements Screen, KitHost {
    /**
     * Static, so the last selected tab is kept across instances. Nothing shown here reads it back,
     * and getInitialPage always returns 0.
     */
    public static int currentPage;
    private MainActivity activity;
    private CustomKit kit;
    /**
     * The tab count comes from this list's size (five). Tab i also maps to KitPartType.values()[i]
     * for its title, so both orders must match.
     */
    private List<Integer> offIcons = Arrays.asList(R.drawable.pattern_1_off, R.drawable.pattern_2_off, R.drawable.pattern_3_off, R.drawable.collar_off, R.drawable.sponsor_off);
    private List<Integer> onIcons = Arrays.asList(R.drawable.pattern_1_on, R.drawable.pattern_2_on, R.drawable.pattern_3_on, R.drawable.collar_on, R.drawable.sponsor_on);

    public KitSource(MainActivity activity, CustomKit kit) {
        this.activity = activity;
        this.kit = kit;
        if (this.kit == null) {
            KitRepository kitRepository = new KitRepository(activity);
            this.kit = KitFactory.createDefaultKit();
            // The repository returns the new row's id, which later updateKit calls need.
            this.kit.id = kitRepository.insertKit(new JsonMapper().toJson(this.kit));
        }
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
        return CustomKitFragment.newInstance(this);
    }

    @Override
    public int getTabCount() {
        return this.offIcons.size();
    }

    @Override
    public void selectPage(int position) {
        currentPage = position;
    }

    @Override
    public int getOffIconRes(int tab) {
        return this.offIcons.get(tab);
    }

    @Override
    public String getTitle(int tab) {
        return this.activity.getString(KitPartType.values()[tab].getTitleId());
    }

    @Override
    public int getOnIconRes(int tab) {
        return this.onIcons.get(tab);
    }

    @Override
    public CustomKit getKit() {
        return this.kit;
    }

    @Override
    public CustomKit resetKit() {
        // Keeps the old id so the reset overwrites the same record rather than creating a new one.
        KitRepository repository = new KitRepository(this.activity);
        CustomKit defaultKit = KitFactory.createDefaultKit();
        defaultKit.id = this.kit.id;
        this.kit = defaultKit;
        repository.updateKit(this.kit.id, new JsonMapper().toJson(this.kit));
        return this.kit;
    }

    @Override
    public List<FragmentSource> createPages(KitSelectionListener listener) {
        // Builds one page per tab index 0 to 4, each sharing this.kit and the same listener.
        return Arrays.asList(new FragmentSource[]{new FragmentSource(new KitColorSource(this.activity, listener, 0, this.kit)), new FragmentSource(new KitColorSource(this.activity, listener, 1, this.kit)), new FragmentSource(new KitColorSource(this.activity, listener, 2, this.kit)), new FragmentSource(new KitColorSource(this.activity, listener, 3, this.kit)), new FragmentSource(new KitColorSource(this.activity, listener, 4, this.kit))});
    }

    @Override
    public void saveKit() {
        // Writes the entire kit as JSON under its id, so any edit saves every part again.
        new KitRepository(this.activity).updateKit(this.kit.id, new JsonMapper().toJson(this.kit));
    }

    @Override
    public int getInitialPage() {
        return 0;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
