/*
 * Backs the future-codes screen by supplying the fragment, its reward list, and the listener that
 * answers the fragment's queries and actions. Every Screen flag is delegated to ScreenRules with
 * this instance. Claiming a reward stores a generated code in the user-state entries under the
 * reward code as key. Later lookups scan those same entries, so both the claimed status and the
 * displayed text follow from that one write. A click opens either an SBC dialog or a season
 * objective page, depending on the reward.
 */
package app.activity;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.CodesUtils;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.SeasonObjectivePage;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;

import app.draft.SbcSolveAction;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.sbc.SbcConfig;
import app.sbc.SbcSetController;
import app.seasons.SeasonGroupItem;
import text2.StringDecoder;

import java.util.List;

public class FutureCodesSource implements Screen, FutureCodesFragment.FutureCodesHost {
    private MainActivity activity;
    private SeasonsObjectivesManager objectives;

    public FutureCodesSource(MainActivity activity) {
        this.activity = activity;
        objectives = activity.getAppComponent().getSeasonObjectives();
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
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
        return FutureCodesFragment.newInstance(this);
    }

    @Override
    public FutureCodeAdapter.FutureCodeListener getCallbacks() {
        // A new listener is built on each call. It holds no state of its own and reads everything
        // through the activity's app component.
        return new FutureCodeAdapter.FutureCodeListener() {
            @Override
            public boolean hasCard(String code) {
                return activity.getAppComponent().getPreferences().hasFlag(code);
            }

            @Override
            public void showMessage(String message) {
                activity.showToast(message);
            }

            @Override
            public String getCodeText(FutureCodeReward code) {
                // Linear scan that returns the value of the first entry whose key equals the
                // reward code, or null when the reward has never been claimed.
                for (CacheEntry cacheEntry : activity.getAppComponent().getUserState().queryEntries()) {
                    if (cacheEntry.key.equals(code.getCode())) {
                        return cacheEntry.value;
                    }
                }
                return null;
            }

            @Override
            public String claimReward(FutureCodeReward code) {
                // A null short id is what isLoggedIn treats as logged out. In that case no entry
                // is written, a toast is shown and null is returned.
                String savedCode = activity.getAppComponent().getModeStore2().getNavigationManager().getShortId();
                if (savedCode != null) {
                    String encryptedCode = CodesUtils.buildCode(code.getCode(), savedCode);
                    // The entry keeps the code as built, while the caller gets it upper-cased, so
                    // getCodeText can return different letter case than claimReward did.
                    activity.getAppComponent().getUserState().insertEntry(code.getCode(), encryptedCode);
                    return encryptedCode.toUpperCase();
                } else {
                    String text = StringDecoder.decode(new byte[]{});
                    activity.showToast(text);
                    return null;
                }
            }

            @Override
            public boolean isClaimed(FutureCodeReward code) {
                for (CacheEntry cacheEntry : activity.getAppComponent().getUserState().queryEntries()) {
                    if (cacheEntry.key.equals(code.getCode())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean isLoggedIn() {
                String code = activity.getAppComponent().getModeStore2().getNavigationManager().getShortId();
                return code != null;
            }

            @Override
            public void onCodeClick(FutureCodeReward reward) {

                // findSbc must return a config for the label. A config with sub-configs opens the
                // set controller, and any other config opens the solve dialog directly.
                if (reward.isShowPopup()) {
                    SbcConfig config = activity.getAppComponent().getCardRules().findSbc(reward.getLabel());
                    if (config.subConfigs != null) {
                        activity.pushDialog(new SbcSetController(activity, config.subType, config));
                    } else {
                        activity.pushDialog(new SbcSolveAction(activity, config, null));
                    }
                } else {
                    SeasonGroupItem sgi = null;
                    // Every status whose title matches opens its own page, using the same 7 passed
                    // to buildStatuses, so duplicate titles push several dialogs. If nothing
                    // matches, this throws with the label appended to the message.
                    for (SeasonGroupItem item : objectives.buildStatuses(7)) {
                        if (item.getTitle().equals(reward.getLabel())) {
                            activity.pushDialog(new SeasonObjectivePage(activity, 7, item, false));
                            sgi = item;
                        }
                    }
                    if (sgi == null) {
                        throw new RuntimeException(StringDecoder.decode(new byte[]{}) + reward.getLabel());
                    }
                }
            }
        };
    }

    @Override
    public List<FutureCodeReward> getCodes() {
        return UclFragmentFactory.defaultProducts(activity);
    }
}
