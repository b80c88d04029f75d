/*
 * Top-level SBC screen entry that creates the SbcTypesFragment and serves as its Host. Screen
 * behaviour is handed to ScreenRules checks on this object. Shield images, the challenge list and
 * completion flags are read from the activity's app component on each call, so nothing is cached
 * here. Choosing a sub type pushes an SbcSetController dialog onto the activity.
 */
package app.sbc;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.sbc.SBCSubType;

import java.util.ArrayList;
import java.util.List;

public class MainSbcHost implements Screen, SbcTypesFragment.Host {
    /**
     * Activity supplying the app component, preferences and dialog stack; fixed at construction.
     */
    private MainActivity activity;

    public MainSbcHost(MainActivity activity) {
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
    public Fragment getFragment() {
        // Each call makes a new fragment bound to this host.
        return SbcTypesFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public int getShieldResId(SBCSubType subType) {
        // Returns maxValue, which SbcBuilder.build fills with the shield drawable, of the first
        // config whose sub type matches, in the order the map's values are iterated.
        List<SbcConfig> configs = new ArrayList<>(activity.getAppComponent().getCardRules().getSbcs(null).values());
        for (SbcConfig sbcConfig : configs) {
            if (sbcConfig.subType == subType) {
                return sbcConfig.maxValue;
            }
        }
        // No config of that sub type yields 0, which the fragment passes straight to
        // setImageResource.
        return 0;
    }

    @Override
    public List<SbcConfig> getBuilds() {
        List<SbcConfig> configs = new ArrayList<>(activity.getAppComponent().getCardRules().getSbcs(null).values());
        return configs;
    }

    @Override
    public void startSubType(SBCSubType subType) {
        activity.pushDialog(new SbcSetController(activity, subType, null));
    }

    @Override
    public boolean isCompleted(String key) {
        // A challenge counts as completed when a preference flag stored under its key exists.
        return activity.getAppComponent().getPreferences().hasFlag(key);
    }
}
