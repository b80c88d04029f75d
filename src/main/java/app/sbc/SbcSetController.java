package app.sbc;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.sbc.SBCSubType;

import app.activity.PrefsStore;
import app.draft.SbcSolveAction;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.ChecksumUtil;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for browsing the SBCs of one {@link SBCSubType}, or the sub-SBCs of
 * a single SBC.
 *
 * <h2>Static State Preservation</h2>
 *
 * <p>The controller preserves scroll position across navigation in static
 * storage, keyed by the sub-type and the current SBC.
 *
 * <h2>Fragment Callbacks</h2>
 *
 * <p>Implements {@link SbcListFragment.SbcFragmentCallbacks} to provide:
 * <ul>
 *   <li>SBC slot data from {@link SbcDataStore}</li>
 *   <li>Completion status from {@link PrefsStore}</li>
 *   <li>Navigation to sub-SBCs or detail screens</li>
 * </ul>
 *
 * <h2>Navigation Logic</h2>
 *
 * <p>For hierarchical SBCs (with sub-configs):
 * <ul>
 *   <li>If all sub-SBCs are complete: open the reward and complete the parent</li>
 *   <li>Otherwise: navigate to the sub-SBC list</li>
 * </ul>
 *
 * @see SbcListFragment
 * @see SBCSubType
 */
public class SbcSetController implements Screen, SbcListFragment.SbcFragmentCallbacks {

    /** Static storage for scroll positions. */
    private static Map<String, Parcelable> savedStates = new HashMap<>();

    /** Activity providing access to data and preferences. */
    private MainActivity activity;

    /** Type of SBC content to display. */
    private SBCSubType subType;

    /** Current SBC for hierarchical display (may be null for top-level). */
    private SbcConfig slot;

    /**
     * Constructs the SBC set controller.
     *
     * @param activity Parent activity
     * @param subType  Type of SBC content
     * @param slot     Current SBC for sub-navigation (null for top-level)
     */
    public SbcSetController(MainActivity activity, SBCSubType subType, SbcConfig slot) {
        this.activity = activity;
        this.subType = subType;
        this.slot = slot;
    }

    /**
     * Filters SBC configs by this controller's sub-type.
     *
     * @param configs List of SBC configurations
     * @param subType Filter criterion
     * @return Filtered list of SBC configurations
     */
    private List<SbcConfig> filterBySubType(List<SbcConfig> configs, SBCSubType subType) {
        List<SbcConfig> result = new ArrayList<SbcConfig>();
        for (SbcConfig config : configs) {
            if (config.subType == this.subType) {
                result.add(config);
            }
        }
        return result;
    }

    private String storageKey(SBCSubType type, SbcConfig config) {
        return type.name() + StringDecoder.decode(new byte[]{}) + (config != null ? config.key : StringDecoder.decode(new byte[]{}));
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        if (other instanceof SbcSetController) {
            SbcSetController o = (SbcSetController) other;
            return ChecksumUtil.areEqual(o.subType, this.subType) && ChecksumUtil.areEqual(o.slot, this.slot);
        }
        return false;
    }

    @Override
    public Fragment getFragment() {
        return SbcListFragment.newInstance(this);
    }

    // region SbcFragmentCallbacks implementation

    @Override
    public void saveState(Parcelable layoutManagerState) {
        savedStates.put(storageKey(subType, slot), layoutManagerState);
    }

    @Override
    public Parcelable restoreState() {
        return savedStates.get(storageKey(subType, slot));
    }

    @Override
    public String getTitle() {
        if (this.slot != null) {
            return SbcNavigation.resolveTitle(activity, slot);
        }

        return this.activity.getString(subType.getResId());
    }

    @Override
    public boolean isCompleted(String key) {
        return this.activity.getAppComponent().getPreferences().hasFlag(key);
    }

    @Override
    public void openSubSbc(SbcConfig sbcConfig) {
        this.activity.pushDialog(new SbcSetController(activity, subType, sbcConfig));
    }

    @Override
    public void fillSlot(SbcConfig sbcConfig, ViewGroup container, Fragment listFragment) {
        SbcNavigation.open(sbcConfig, this.activity, true);

        if (!sbcConfig.repeatable) {
            activity.getUserProfile().setFlag(sbcConfig.key);
        } else if (sbcConfig.subConfigs != null && !sbcConfig.subConfigs.isEmpty()) {
            for (SbcConfig subConfig : sbcConfig.subConfigs.values()) {
                activity.getUserProfile().clearFlag(subConfig.key);
            }
        }
    }

    @Override
    public void releaseCards(SbcConfig config) {
        PrefsStore prefs = this.activity.getAppComponent().getPreferences();
        prefs.clearFlag(config.key);
        if (config.subConfigs != null) {
            for (SbcConfig sub : config.subConfigs.values()) {
                prefs.clearFlag(sub.key);
            }
        }
    }

    @Override
    public List<SbcConfig> getSlots() {
        SbcDataStore cardRules = this.activity.getAppComponent().getCardRules();

        if (this.slot != null) {
            return new ArrayList<>(cardRules.getSbcs(this.slot).values());
        } else {
            List<SbcConfig> allSbcs = new ArrayList<>(cardRules.getSbcs(null).values());
            return filterBySubType(allSbcs, this.subType);
        }
    }

    @Override
    public void openSlotDetail(SbcConfig sbcConfig) {
        this.activity.pushDialog(new SbcSolveAction(this.activity, sbcConfig, slot));
    }

    // endregion
}
