/*
 * Backs one pack list screen for a single pack type. It filters the mode store's packs for the
 * fragment. It buys a pack by checking coins and the card limit before pushing the opening screen.
 * It keeps each type's scroll state in a static map. Screen behaviour is delegated to ScreenRules,
 * and ad handling goes through the activity's rewarded-ad methods.
 */
package app.belvelin.ui;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.dialog.Dialog2;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.BelveLinScreen;
import app.packs.CollectionStats;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackListPresenter implements PackListFragment.PackListHost, Screen {
    /**
     * Static so a saved scroll position outlives this presenter and its fragment; there is one
     * entry per pack type, and a later save overwrites an earlier one.
     */
    private static Map<PackType, Parcelable> savedStates = new HashMap<>();
    private MainActivity activity;
    private PackType packType;
    private int titleRes;


    public PackListPresenter(MainActivity activity, PackType packType, int titleRes) {
        this.activity = activity;
        // A null type falls back to classic packs, so isAdsPack and filtering never see null.
        this.packType = packType == null ? PackType.CLASSIC_PACK : packType;
        this.titleRes = titleRes;
    }

    private List<CollectionStats> filterPacks(List<CollectionStats> allPacks, PackType packType) {
        List<CollectionStats> filteredPacks = new ArrayList<>();
        // Ad lists take unlocked packs with zero remaining that report ready, whatever their
        // picture; other lists take unlocked packs whose picture equals the type.
        if (packType == PackType.ADS_PACK) {
            for (CollectionStats packItem : allPacks) {
                if (packItem.getRemaining() == 0 && !packItem.locked && packItem.isReady()) {
                    filteredPacks.add(packItem);
                }
            }
        } else {
            for (CollectionStats packItem : allPacks) {
                if (packItem.picture == packType && !packItem.locked) {
                    filteredPacks.add(packItem);
                }
            }
        }
        return filteredPacks;
    }

    private boolean tryBuyPack(final String key, Dialog2 dialog2) {
        boolean success = false;

        CollectionStats packItem = activity.getAppComponent().getModeStore().getByKey(key);

        // getRemaining serves as the coin price here, and an equal balance is enough; for example,
        // 500 coins buys a pack reporting 500.
        if (activity.getCoinsBalance() < packItem.getRemaining()) {
            dialog2.showError(activity.getString(R.string.not_enough_coins));
        } else {
            int cardCount = activity.getAppComponent().getDealer().getSlotCount();

            // With the cap of 200000, 199999 slots still allow opening, while 200000 shows the
            // limit error with that number.
            if (cardCount < 200000) {
                // Success only means the opening screen was pushed; the fragment then closes the
                // prompt.
                activity.pushDialog(new BelveLinScreen(activity, packItem, null, false));
                success = true;
            } else {
                dialog2.showError(activity.getString(R.string.card_limit_exceeded, 200000));
            }

        }
        return success;
    }

    /**
     * All Screen queries defer to ScreenRules with this presenter.
     */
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
        return PackListFragment.newInstance(this);
    }

    @Override
    public void saveState(Parcelable state) {
        savedStates.put(packType, state);
    }

    @Override
    public Parcelable getSavedState() {
        return savedStates.get(packType);
    }

    @Override
    public boolean tryPurchase(String key, Dialog2 dialog2) {

        return tryBuyPack(key, dialog2);
    }

    @Override
    public boolean isAdsPack() {
        return packType == PackType.ADS_PACK;
    }

    @Override
    public List<CollectionStats> getPacks() {
        return filterPacks(activity.getAppComponent().getModeStore().getItems(), packType);
    }

    @Override
    public void runOnUi(Runnable runnable) {
        // Hands the runnable to showRewardedAd instead of running it directly.
        activity.showRewardedAd(runnable);
    }

    @Override
    public String getTitle() {
        // Line breaks in the title resource are replaced with a decoded string.
        return activity.getString(titleRes).replace("\n", StringDecoder.decode(new byte[]{}));
    }

    @Override
    public boolean isAdReady() {
        return activity.isRewardedReady();
    }

    @Override
    public List<Integer> getBadgeCounts() {
        // Always returns null, which the adapter receives as its badge counts.
        return null;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }


}
