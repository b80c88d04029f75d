/*
 * Backs the pack-result screen as a navigation Screen that builds a ShowPackFragment and acts as
 * that fragment's presenter. The constructor fixes how the pack was obtained (PackSource) and the
 * opened card listing. It also fixes the canSell and canKeep switches, which the fragment reads
 * through canSave and isQuickSellEnabled. Opening another pack queues a BelveLinScreen dialog
 * whose arguments depend on the source. Selling and keeping go to the SquadBuilder taken from the
 * app component, and coin awards go to the activity.
 */
package app.packs;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.lighting.LightingRoundPresenter;

import app.activity.AppContainer;
import app.activity.CoinSource;
import app.club.MyCardsController;
import app.mypacks.OwnedPack;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.prefs.PackCountStore;

import java.util.List;

import app.listing.CardListing;

public class PackScreenModel implements Screen, ShowPackPresenter {

    private MainActivity activity;
    private CollectionStats pack;
    private PackSource screenType;
    private CardListing packSource;
    private AppContainer service;
    private boolean canSell;
    private boolean canKeep;
    private final SquadBuilder wallet;

    public PackScreenModel(MainActivity activity, PackSource screenType, CardListing packSource, CollectionStats pack, boolean canSell, boolean canKeep) {
        this.pack = pack;
        this.screenType = screenType;
        this.packSource = packSource;
        this.canSell = canSell;
        this.canKeep = canKeep;
        this.activity = activity;
        this.service = activity.getAppComponent();
        this.wallet = activity.getAppComponent().getDealer();
    }

    /**
     * Reads the pack's remaining value, which canBuyPack compares against the coin balance.
     */
    private int packCount() {
        return pack.getRemaining();
    }

    /**
     * Scans the cached owned packs in order and returns the id of the first one whose packId
     * equals the pack key. It returns null when none matches, which makes buyPack do nothing for
     * MY_PACKS.
     */
    public static Integer findPackId(MainActivity activity, CollectionStats collectionStats) {
        for (OwnedPack p : activity.getAppComponent().getImageCache().getPacks()) {
            if (collectionStats.key.equals(p.packId)) {
                return p.id;
            }
        }
        return null;
    }

    /**
     * Records one opening for the active lightning round, keyed by round id and pack key. It
     * returns false without writing anything when no round is running.
     */
    public static boolean tryLightingRound(MainActivity activity, CollectionStats pack) {
        if (LightingRoundPresenter.currentRound != null) {
            PackCountStore packCountStore = new PackCountStore(activity);
            packCountStore.increment(LightingRoundPresenter.currentRound.roundId, pack.key);
            return true;
        }
        return false;
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }


    @Override
    public Fragment getFragment() {
        // Creates a new fragment on each call; the presenter is set here because the fragment's
        // setupView reads everything from it.
        ShowPackFragment frag = new ShowPackFragment();
        frag.setPresenter(this);
        return frag;
    }

    @Override
    public int countDuplicates(List<CardSlot> cards) {
        return wallet.sumSlotRatings(cards);
    }

    @Override
    public void quickSell(int value) {
        activity.awardCoins(value, CoinSource.QUICK_SELL);
    }

    /**
     * A PackSource other than the three handled here leaves the call without effect.
     */
    @Override
    public void buyPack() {
        if (screenType == PackSource.SHOP) {
            activity.queueDialog(new BelveLinScreen(activity, pack, null, false));
        } else if (screenType == PackSource.LIGHTNING_ROUND) {
            if (tryLightingRound(activity, pack)) {
                activity.queueDialog(new BelveLinScreen(activity, pack, null, true));
            }
        } else if (screenType == PackSource.MY_PACKS) {
            Integer packId = findPackId(activity, pack);
            if (packId != null) {
                activity.queueDialog(new BelveLinScreen(activity, pack, packId, false));
            }
        }
    }

    @Override
    public boolean canBuyPack() {
        // True when the source is not MY_PACKS and the balance is below packCount; for example,
        // 900 coins against 1000 gives true. The fragment answers true with a not-enough-coins
        // toast.
        return screenType != PackSource.MY_PACKS && activity.getCoinsBalance() < packCount();
    }

    @Override
    public void goBack() {
        activity.popFragment();
    }

    @Override
    public SquadBuilder getWallet() {
        return wallet;
    }

    @Override
    public void openPack(CollectionStats pack) {
        // Unlike the SHOP branch of buyPack, this call passes an extra true argument to
        // BelveLinScreen.
        activity.queueDialog(new BelveLinScreen(activity, pack, null, false, true));
    }

    @Override
    public void openPackList() {
        activity.replaceDialog(new MyCardsController(activity, false));
    }

    @Override
    public void saveAll() {
        // Reopens the same pack through openPack, so saving goes down the same dialog path as an
        // ad-rewarded pack.
        openPack(pack);
    }

    @Override
    public boolean canSellAll() {
        // 200000 matches the limit shown in the fragment's card-limit toast; true blocks opening
        // another pack.
        return wallet.getSlotCount() >= 200000;
    }

    @Override
    public boolean canSave() {
        return canSell;
    }

    @Override
    public CardListing getPackAds() {
        return packSource;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public void keepCard(CardSlot cardSlot) {
        // Slots that hold a card give their state entry to removeEntry; other slots hand their
        // overlay to discardItem.
        if (cardSlot.hasCard()) {
            wallet.removeEntry(cardSlot.state);
        } else {
            wallet.discardItem(cardSlot.overlay);
        }
    }

    @Override
    public boolean isQuickSellEnabled() {
        return canKeep;
    }

    @Override
    public boolean consumesBack() {
        // Returns whatever canShowInterstitial reports at the moment back is pressed.
        if (activity.canShowInterstitial()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return false;
    }
}
