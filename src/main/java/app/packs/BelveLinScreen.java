/*
 * Drives a pack-opening screen in the activity's navigation. getFragment picks a
 * PackRevealFragment, or a PickFragment for player-pick packs, and registers this object as that
 * fragment's host. It also remembers the fragment so back handling and bar visibility can react to
 * it. Through PackScreenHost the fragments check access and price, open the pack via the dealer
 * collection, charge coins, record objectives and achievements, sell cards and queue the result
 * dialog. One constructor shows a single preselected card; the others take a pack config with an
 * optional owned-pack id and lightning-round or reward-video flags.
 */
package app.packs;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.activity.CoinSource;
import app.activity.MultiSellFragment;
import app.activity.PrefsStore;
import app.cards.Card;
import app.club.MyCardsController;
import app.mypacks.OwnedPack;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.prefs.PackCountStore;

import checks.ObjectiveEvents;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.lighting.LightingRoundPack;
import com.solvenix.dogefut23.lighting.LightingRoundPresenter;
import com.smoqgames.belvelin23.R;

import belvelin.pick.PickFragment;

import text2.StringDecoder;

import app.listing.CardListing;

import java.util.Collections;
import java.util.List;

public class BelveLinScreen implements Screen, PackScreenHost {


    private MainActivity activity;
    private CollectionStats pack;
    /**
     * Set only by the single-card constructor. When it is non-null, pack and packId stay null, and
     * getFragment checks this field before it reads pack.profile.
     */
    private Card singleCard;
    private final PrefsStore session;
    private final SquadBuilder collection;
    /**
     * A non-null value marks an owned pack. It makes the price 0, makes openPack use the
     * team-aware snapshot, and is removed from the image cache once the pack is opened.
     */
    private Integer packId;
    private AppContainer manager;
    private boolean lightning;
    private boolean rewardVideo;
    /**
     * The last fragment handed out by getFragment. Back handling and hidesChevronBar test its
     * type.
     */
    private Fragment currentFragment;
    private boolean enabled = true;

    public BelveLinScreen(MainActivity activity, Card card) {
        singleCard = card;
        this.activity = activity;
        session = activity.getUserProfile();
        manager = activity.getAppComponent();
        collection = activity.getAppComponent().getDealer();
    }

    public BelveLinScreen(MainActivity activity, CollectionStats pack, Integer packId, boolean lightning) {
        this(activity, pack, packId, lightning, false);
    }

    public BelveLinScreen(MainActivity activity, CollectionStats pack, Integer packId, boolean lightning, boolean rewardVideo) {
        this.pack = pack;
        this.packId = packId;
        this.lightning = lightning;
        this.rewardVideo = rewardVideo;
        this.activity = activity;
        session = activity.getUserProfile();
        manager = activity.getAppComponent();
        collection = activity.getAppComponent().getDealer();
    }

    private Fragment createFragment() {
        PackRevealFragment packRevealFragment = new PackRevealFragment();
        packRevealFragment.setOpener(this);
        return packRevealFragment;
    }

    /**
     * Owned packs cost nothing. Otherwise the price is pack.getRemaining(), so pack must be set on
     * that branch.
     */
    private int getPackPrice() {
        return packId != null ? 0 : pack.getRemaining();
    }

    @Override
    public boolean consumesBack() {
        // This check comes first, so while a pack screen shows its reveal, back is always
        // swallowed with a toast before the interstitial or BackGuard checks run.
        if (hidesChevronBar()) {
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
            return true;
        }
        // With a reveal fragment current, this line is reached only for single-card screens. There
        // the reveal blocks back only while the activity can show an interstitial.
        if (currentFragment != null && (currentFragment instanceof PackRevealFragment) && activity.canShowInterstitial()) {
            return true;
        }
        // Fragments implementing BackGuard decide for themselves: back is consumed while
        // canLeave() is false.
        if (currentFragment != null && (currentFragment instanceof BackGuard)) {
            BackGuard backGuard = (BackGuard) currentFragment;
            return !backGuard.canLeave();
        }

        return false;
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }


    @Override
    public boolean hidesChevronBar() {
        return singleCard == null && currentFragment instanceof PackRevealFragment;
    }

    @Override
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        Fragment result;
        // Checking singleCard first keeps the null pack of single-card mode from being read. Only
        // PLAYER_PICK packs get the pick UI.
        if (singleCard != null || pack.profile != PackMode.PLAYER_PICK) {
            result = createFragment();
        } else {
            PickFragment pickFragment = new PickFragment();
            pickFragment.setPresenter(this);
            result = pickFragment;
        }
        // Remembered so later back presses and bar checks see the fragment now on screen.
        currentFragment = result;
        return result;
    }

    @Override
    public void openMyCards() {
        activity.replaceDialog(new MyCardsController(activity, false));
    }

    @Override
    public boolean canAffordPack() {
        // Compares the dealer's slot count, not the coin balance, with 200000.
        return collection.getSlotCount() >= 200000;
    }

    @Override
    public boolean isAllowed(int console) {
        return collection.isAllowed(console);
    }

    @Override
    public Card getSelectedCard() {
        return singleCard;
    }

    @Override
    public PackSource getSource() {
        // The order sets priority: reward video, then lightning, then owned pack, then shop. For
        // example, a lightning pack that also has a packId reports LIGHTNING_ROUND.
        return rewardVideo ? PackSource.REWARD_VIDEO : lightning ? PackSource.LIGHTNING_ROUND
                : packId != null ? PackSource.MY_PACKS : PackSource.SHOP;
    }

    @Override
    public boolean canOpenPack() {
        return true;
    }

    @Override
    public void goBack() {
        activity.popFragment();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getOwnedCount(Card selectedCard) {
        // The count is whatever collection.addOwnedCard returns for the card.
        return collection.addOwnedCard(selectedCard);
    }

    @Override
    public boolean hasPackAccess() {
        if (rewardVideo) {
            return true;
        }
        if (lightning) {
            // Finds the round entry whose pack equals this pack's key and compares its count with
            // the count stored for this round. For example, count 3 with 3 recorded gives true,
            // and with 1 recorded gives false. With no current round, no pack list or no matching
            // entry, the result is true.
            PackCountStore packCountStore = new PackCountStore(activity);

            LightingRoundPresenter.CurrentRound currentRound =
                    LightingRoundPresenter.currentRound;
            if (currentRound != null) {
                List<LightingRoundPack> packs = currentRound.packs;
                if (packs != null) {
                    for (LightingRoundPack roundPack : packs) {
                        if (pack.key.equals(roundPack.pack)) {
                            int counts = packCountStore.getCount(LightingRoundPresenter.currentRound.roundId, roundPack.pack);
                            return roundPack.count - counts <= 0;
                        }
                    }
                }

            }

            return true;
        }
        // For an owned pack the result is false as soon as any cached owned pack's packId equals
        // pack.key, and true otherwise.
        if (packId != null) {
            for (OwnedPack slot : activity.getAppComponent().getImageCache().getPacks()) {
                if (pack.key.equals(slot.packId)) {
                    return false;
                }
            }
            return true;
        } else if (pack != null) {
            return pack.isReady();
        } else {
            return false;
        }
    }

    @Override
    public CardListing openPack(CollectionStats config) {
        CardListing result;
        if (packId != null) {
            // The stored team is read before removePack runs, because the removal follows the
            // snapshot for this packId.
            String selectedTeam = manager.getImageCache().getTeam(packId);
            result = collection.buildSnapshotWith(config, true, selectedTeam);
            manager.getImageCache().removePack(packId);
        } else {
            result = collection.buildSnapshotFor(config, true);
            // Shop and lightning openings are charged by passing the negated price to awardCoins;
            // reward-video openings are not charged.
            if (!this.rewardVideo) {
                activity.awardCoins(-getPackPrice(), CoinSource.PACK_BUY);
            }

        }
        // Every opening, whatever its source, posts the objective reward and updates achievements.
        // Lightning openings also count toward the lightning-round achievement.
        ObjectiveEvents.postReward(activity, result);
        AchievementTracker achievementTracker = new AchievementTracker(activity);
        achievementTracker.onPackOpened(config, result.getCard());
        if (lightning) {
            achievementTracker.onLightningRoundPacks();
        }
        return result;
    }

    @Override
    public List<Card> getPackCards(CollectionStats config) {
        List<Card> cards = collection.filterCards(config.key);
        // Shuffles the list from filterCards in place, so the order differs from call to call.
        Collections.shuffle(cards);
        return cards;
    }

    @Override
    public CollectionStats getConfig() {
        return pack;
    }

    @Override
    public void refundPack() {
        // Owned packs are removed from the image cache by packId; other packs go through
        // awardCoins with the negated pack.getRemaining().
        if (packId != null) {
            manager.getImageCache().removePack(packId);
        } else {
            activity.awardCoins(-pack.getRemaining(), CoinSource.PACK_BUY);
        }
    }

    @Override
    public void sellCard(int i, Card card) {
        // Does nothing unless the dealer holds index i. The dealer's rating for the card drives
        // both the sound and the coins awarded, and the card is removed last.
        if (collection.containsCard(i)) {
            int rating = collection.getRating(card);
            MultiSellFragment.playMoneySound(activity, rating);
            activity.awardCoins(rating, CoinSource.QUICK_SELL);
            collection.removeCard(i);
        }
    }

    @Override
    public void showPackResult(CardListing result) {
        // Keeping is off only for owned-pack openings outside lightning and reward video. For
        // example, packId 5 with both flags false gives false.
        boolean canKeep = packId == null || lightning || rewardVideo;
        PackSource source = getSource();

        // hasPackAccess is evaluated when the dialog is built, so it reflects the cache and
        // counters at that moment.
        activity.queueDialog(new PackScreenModel(activity, source, result, pack, hasPackAccess(), canKeep));
    }

    @Override
    public boolean isShortOfCoins() {
        // Owned packs have a price of 0, so for them this is true only when the balance is
        // negative.
        return activity.getCoinsBalance() < getPackPrice();
    }

    @Override
    public void submitBestPack(CardListing result) {
        // The leaderboard score comes from collection.getLastRating(), not from the listing passed
        // in.
        activity.submitScore(activity.getString(R.string.leaderboard_best_pack), collection.getLastRating());
        activity.submitTopNineScore();
    }

    @Override
    public boolean hasSelectedCard() {
        return singleCard != null;
    }

    /**
     * Implemented by fragments that may block leaving. consumesBack consults it for the current
     * fragment.
     */
    public interface BackGuard {

        boolean canLeave();
    }
}
