/*
 * Keeps the items picked for sale as ids in a local table through SaleIdDao. Each stored id is
 * turned into a card from the data store or, if no card matches, a pack from the catalog. Every
 * method opens a new SaleIdDao, so each call sees the table as it is at that moment. Market prices
 * live in static fields that all instances share. requestConfirm fetches prices for at most 20
 * entries and, on success, stamps lastFetchTime, from which getRemainingSeconds counts down a
 * 20-second wait. The wish-list fragment it returns is given this object as its host.
 */
package app.market;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.cards.Card;
import app.cards.CardPool;
import app.cards.Pack;
import app.cards.PackCatalog;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SquadBuilder;
import app.toast.Toaster;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the ids of the items picked for sale in the local database and caches
 * the prices last fetched from the market. Also hosts the wish-list fragment.
 */
public class MarketSaleManager implements Screen, WishListFragment.WishListHost {

    /**
     * Time in milliseconds of the last successful price fetch. It stays 0 until a fetch succeeds,
     * and getRemainingSeconds reads 0 as no wait.
     */
    public static long lastFetchTime;
    /**
     * Static, so prices outlive any single instance. requestConfirm replaces the whole map on
     * success, while cachePrice writes into whichever map is current at the time.
     */
    public static Map<Integer, Integer> cachedPrices = new HashMap<>();
    private MainActivity mainActivity;

    public MarketSaleManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Reads all stored ids before inserting, so an id already present is not added twice;
     * addSaleId uses insertOrThrow, which throws when an insert fails.
     */
    private void storeIfMissing(int itemId) {
        SaleIdDao saleIdDao = new SaleIdDao(mainActivity);
        if (!saleIdDao.getSaleIds().contains(itemId)) {
            saleIdDao.addSaleId(itemId);
        }
    }

    /**
     * A null price is stored as a key mapped to null rather than left missing; MySaleGridAdapter
     * treats those two cases differently.
     */
    public static void cachePrice(int itemId, Integer price) {
        cachedPrices.put(itemId, price);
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
    public Fragment getFragment() {
        return WishListFragment.newInstance(this);
    }

    @Override
    public SquadBuilder getRenderer() {
        return mainActivity.getAppComponent().getDealer();
    }

    @Override
    public Card getCard(int entryId) {
        return mainActivity.getAppComponent().getDataStore().findCard(entryId);
    }

    @Override
    public void removeCardAt(int index) {
        // Deletes the table rows whose stored id matches the argument.
        new SaleIdDao(mainActivity).removeSaleId(index);
    }

    /**
     * Tries each stored id as a card first and as a pack only when no card matches; ids matching
     * neither are dropped. The list holds card.cardId or the pack's id, in stored order.
     */
    @Override
    public List<Integer> getCardIds() {
        List<Integer> saleIds = new ArrayList<>();
        SaleIdDao saleIdDao = new SaleIdDao(mainActivity);
        for (Integer entryId : saleIdDao.getSaleIds()) {
            Card card = getCard(entryId);
            if (card != null) {
                saleIds.add(card.cardId);
            } else {
                Pack badgeItem = getBadge(entryId);
                if (badgeItem != null) {
                    saleIds.add(badgeItem.id);
                }
            }
        }
        return saleIds;
    }

    /**
     * Unlike getCardIds, this returns only cards; stored ids that resolve to packs are skipped.
     */
    @Override
    public List<Card> getCards() {
        List<Card> cards = new ArrayList<>();
        SaleIdDao saleIdDao = new SaleIdDao(mainActivity);
        CardPool cardStore = mainActivity.getAppComponent().getDataStore();
        for (Integer entryId : saleIdDao.getSaleIds()) {
            Card card = cardStore.findCard(entryId);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Syncs stored card ids with the selection in two passes. First, stored ids that resolve to a
     * card outside selectedCards are deleted, while ids that resolve to no card, such as pack ids,
     * stay. Second, each selected card whose cardId is missing from the list read at the start is
     * inserted. Example: stored 5, 7 and pack 90 with selection {7, 9} removes 5, keeps 90 and
     * adds 9.
     */
    @Override
    public void addCards(Set<Card> selectedCards) {
        SaleIdDao saleIdDao = new SaleIdDao(mainActivity);
        List<Integer> saleIds = saleIdDao.getSaleIds();

        CardPool cardStore = mainActivity.getAppComponent().getDataStore();

        for (Integer id : saleIds) {
            Card card = cardStore.findCard(id);
            if (card != null) {
                if (!selectedCards.contains(card)) {
                    saleIdDao.removeSaleId(id);
                }
            }
        }

        // Checks against the snapshot taken before the deletions. This gives the same answer as a
        // fresh read, because only ids outside the selection were deleted.
        for (Card card : selectedCards) {
            if (!saleIds.contains(card.cardId)) {
                saleIdDao.addSaleId(card.cardId);
            }
        }
    }

    @Override
    public Map<Integer, Integer> getPrices() {
        return cachedPrices;
    }

    /**
     * Goes through storeIfMissing, so adding a pack that is already stored does nothing.
     */
    @Override
    public void addBadgeItem(Pack badgeItem) {
        storeIfMissing(badgeItem.id);
    }

    /**
     * Counts the stored ids that resolve to a pack in the catalog; card ids are not counted.
     * Example: stored ids resolving to two packs and three cards give 2.
     */
    @Override
    public int getRefreshInterval() {
        PackCatalog catalog = mainActivity.getAppComponent().getTeams();
        SaleIdDao saleIdDao = new SaleIdDao(mainActivity);
        int count = 0;
        for (Integer entryId : saleIdDao.getSaleIds()) {
            if (catalog.getPack(entryId) != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds the map sent to the market. Card entries map cardId to card.getLevel(), and pack
     * entries map the pack id to Pack.priceOf. Unmatched ids are left out, and entries sharing a
     * key collapse to the last one.
     */
    @Override
    public Map<Integer, Integer> getBadgeLevels() {
        Map<Integer, Integer> levels = new HashMap<>();
        SaleIdDao saleIdDao = new SaleIdDao(mainActivity);
        for (Integer entryId : saleIdDao.getSaleIds()) {
            Card card = getCard(entryId);
            if (card != null) {
                levels.put(card.cardId, card.getLevel());
            } else {
                Pack badge = getBadge(entryId);
                if (badge != null) {
                    levels.put(badge.id, Pack.priceOf(badge));
                }
            }
        }
        return levels;
    }

    @Override
    public Integer getBadgeLevel(int cardId) {
        // Reads the cached price map, so it returns null before any successful fetch or for an id
        // the market did not return.
        return cachedPrices.get(cardId);
    }

    @Override
    public Pack getBadge(int entryId) {
        return mainActivity.getAppComponent().getTeams().getPack(entryId);
    }

    @Override
    public boolean isDuplicateOf(Screen o) {
        return ScreenRules.isSameKind(this, o);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    /**
     * Fetches prices for every resolvable stored entry and reports through at most one of the two
     * callbacks. With more than 20 entries it shows a short toast and runs fail without sending a
     * request. A non-null result updates the static cache and lastFetchTime before post runs, so
     * post already sees the new prices. A null result runs fail, with a toast only when the
     * response was not rate limited. With no entries nothing is requested and neither callback
     * runs.
     */
    @Override
    public void requestConfirm(final Runnable post, final Runnable fail) {
        Map<Integer, Integer> levels = getBadgeLevels();
        // The limit counts distinct map keys: 21 keys fail and 20 pass.
        if (levels.size() > 20) {
            String msg = StringDecoder.decode(new byte[]{});
            Toaster.make(mainActivity, msg, Toast.LENGTH_SHORT).show();
            fail.run();
            return;
        }
        if (!levels.isEmpty()) {
            new MarketClient(mainActivity, mainActivity.getUserProfile()).updatePrices(levels, new MarketClient.PricesCallback() {
                @Override
                public void onResult(Map<Integer, Integer> prices, boolean rateLimited) {
                    if (prices != null) {
                        lastFetchTime = System.currentTimeMillis();
                        cachedPrices = prices;
                        post.run();
                    } else {
                        if (!rateLimited) {
                            mainActivity.showToast(mainActivity.getString(R.string.problem_with_market_request));
                        }
                        fail.run();
                    }
                }
            });
        }
    }

    /**
     * Returns the seconds left of a 20-second wait after the last successful fetch, never below 0.
     * Example: a fetch 7,400 ms ago gives 7 elapsed seconds and 13 remaining; after 25 seconds it
     * returns 0.
     */
    @Override
    public int getRemainingSeconds() {
        long now = System.currentTimeMillis();
        if (lastFetchTime == 0L) return 0;

        long elapsedMs = now - lastFetchTime;
        int elapsedSeconds = (int) elapsedMs / 1000;
        int waitRemaining = 20 - elapsedSeconds;
        return waitRemaining < 0 ? 0 : waitRemaining;
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }
}
