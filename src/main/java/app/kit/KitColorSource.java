/*
 * Connects one kit editor tab to the shared kit. It is a Screen whose fragment is a
 * KitColorFragment with this object as host. The tab index picks the KitPartType by enum order.
 * Stored colours are read from the kit directly, and edits are passed on to the
 * KitSelectionListener, which owns updating and saving the kit.
 */
package app.kit;

import androidx.fragment.app.Fragment;

import app.kit.CustomKitFragment.KitSelectionListener;
import app.kit.KitColorFragment.KitColorHost;
import app.nav.Screen;
import app.nav.ScreenRules;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.solvenix.dogefut23.kitcreator.KitPartOnMyKit;
import com.solvenix.dogefut23.kitcreator.KitPartType;

import java.util.List;
import java.util.Map;

public class KitColorSource implements KitColorHost, Screen {
    private MainActivity activity;
    private CustomKit kit;
    private KitSelectionListener listener;
    private KitPartType partType;

    public KitColorSource(MainActivity activity, KitSelectionListener listener, int tab, CustomKit kit) {
        this.activity = activity;
        this.listener = listener;
        // The tab number is used as an enum ordinal, so tab i edits the i-th KitPartType, and a
        // tab past the last type throws.
        this.partType = KitPartType.values()[tab];
        this.kit = kit;
    }

    /**
     * Returns the kit's own stored list, not a copy. It returns null when the part is absent,
     * which makes KitColorFragment fall back to defaults.
     */
    private List<Integer> getColorsOf(KitPartType kitPartType) {
        Map<KitPartType, KitPartOnMyKit> parts = this.kit.kitPartsOnMyKit;
        if (parts.containsKey(kitPartType)) {
            return ((KitPartOnMyKit) parts.get(kitPartType)).colors;
        }
        return null;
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
        KitColorFragment fragment = new KitColorFragment();
        fragment.host = this;
        return fragment;
    }

    @Override
    public int getColorCount() {
        // Delegates to the listener's getBackgroundColor, which is the first colour of the kit's
        // BACKGROUND part.
        return this.listener.getBackgroundColor();
    }

    @Override
    public void applyColors(KitPartType kitPartType, List<Integer> colors) {
        this.listener.onColorsChanged(kitPartType, colors);
    }

    @Override
    public List<Integer> getColors() {
        return getColorsOf(this.partType);
    }

    @Override
    public KitPartType getPartType() {
        return this.partType;
    }

    @Override
    public void applyPart(KitPartOption part, List<Integer> colors) {
        this.listener.onPartChanged(part, colors);
    }

    @Override
    public List<KitPartOption> getParts(KitPartType kitPartType) {
        // The option list comes from the static KitPartCatalog, so every tab of the same type sees
        // the same options.
        return KitPartCatalog.getPartsByType(kitPartType);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
