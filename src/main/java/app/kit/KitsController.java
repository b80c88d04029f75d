/*
 * Screen for the saved-kits list that also supplies its fragment's data. getKits loads every
 * stored row and parses its JSON into a CustomKit, onCreateKit opens the kit editor dialog with no
 * kit, and getCurrentKitId reads the value from the user profile. The navigation flags are all
 * delegated to ScreenRules.
 */
package app.kit;

import androidx.fragment.app.Fragment;
import app.util.JsonMapper;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;

import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.ArrayList;
import java.util.List;

public class KitsController implements Screen, MyKitsFragment.KitsListener {
    private MainActivity activity;

    public KitsController(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<CustomKit> getKits() {
        KitRepository repo = new KitRepository(activity);

        List<CustomKit> kits = new ArrayList<>();

        for (KitRecord kitRecord : repo.getAllKits()) {
            // The row id overwrites any id parsed from the JSON, since deleteKit and the profile's
            // current kit both work with row ids.
            CustomKit kit = new JsonMapper().fromJson(kitRecord.getJson(), CustomKit.class);

            kit.id = kitRecord.getId();

            kits.add(kit);
        }

        return kits;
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
        return MyKitsFragment.newInstance(this);
    }

    @Override
    public void onCreateKit() {
        // Passes no kit here, unlike the edit path in MyKitsFragment, which passes the selected
        // kit.
        activity.pushDialog(new KitSource(activity, null));
    }

    @Override
    public int getCurrentKitId() {
        return activity.getUserProfile().getCurrentKitId();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
