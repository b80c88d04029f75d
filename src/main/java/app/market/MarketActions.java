/*
 * Runs the client side of market trades: buying a listed card or pack, asking for the lowest
 * price, finalizing sales, and listing or withdrawing owned cards and items. Each public action
 * hands a request to the one MarketClient made in the constructor, together with an anonymous
 * callback. That callback turns the numeric result code into a message through the MessageSink,
 * updates coins or the SquadBuilder collection, and then reports back through a small callback
 * interface. A null result counts as a failed request and shows the generic market error.
 * Purchases also send a CounterStats snapshot built from the coin usage totals.
 */
package app.market;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import app.activity.CoinSource;
import app.activity.MultiSellFragment;
import app.activity.UsageStore;
import app.cards.Card;
import app.cards.Pack;
import checks.ObjectiveEvents;
import app.packs.CardSlot;
import app.packs.CollectionCard;
import app.packs.RewardItem;
import app.packs.SquadBuilder;
import app.listing.CardListing;
import app.util.ViewUtils;
import com.solvenix.dogefut23.market.model.BuyItemResult;
import com.solvenix.dogefut23.market.model.FinalizeSellResult;
import com.smoqgames.belvelin23.R;

import java.util.Map;

public class MarketActions {
    private final MainActivity activity;
    private final MessageSink messages;
    private MarketClient marketService;

    /**
     * The collection that listing and withdrawal responses update, by flagging entries or locking
     * items as on sale or back in hand.
     */
    private SquadBuilder userCollection;

    /**
     * Reads the dealer and the user profile from the activity right away, so the activity's app
     * component and profile must be ready before this is built.
     */
    public MarketActions(MainActivity activity, MessageSink messages) {
        this.activity = activity;
        this.messages = messages;
        this.userCollection = activity.getAppComponent().getDealer();
        this.marketService = new MarketClient(activity, activity.getUserProfile());
    }

    /** Collects the coin statistics sent along with a market purchase. */
    public static CounterStats buildStats(MainActivity activity) {
        CounterStats stats = new CounterStats();
        UsageStore stbtc = activity.getAppComponent().getModeStore2().getStatsManager();
        // Each value is summed as a Long, so the map must hold boxed Long values only.
        Map stnmap = stbtc.getUsageTotals();
        long okkey = 0;
        for (Object vv: stnmap.values()) {
            okkey += (Long) vv;
        }

        // Each get is unboxed to long, so a source missing from the map would give null and throw
        // NullPointerException; the map needs an entry for every source read here.
        stats.counterK = (long) stnmap.get(CoinSource.ACHIEVEMENT);
        stats.counterL = (long) stnmap.get(CoinSource.DAILY_REWARD);
        stats.counterD = (long) stnmap.get(CoinSource.FROM_CODES);
        stats.counterH = (long) stnmap.get(CoinSource.DRAFT_CHALLENGES);
        stats.counterM = (long) stnmap.get(CoinSource.ACHIEVEMENT);

        stats.counterO = (long) stnmap.get(CoinSource.MARKET_BUY);
        stats.counterJ = (long) stnmap.get(CoinSource.MARKET_SELL);
        stats.counterN = (long) stnmap.get(CoinSource.PACK_BUY);
        stats.counterE = (long) stnmap.get(CoinSource.QUICK_SELL);
        stats.counterG = (long) stnmap.get(CoinSource.SEASONS);
        stats.counterF = (long) stnmap.get(CoinSource.SOCIAL_REWARD);
        stats.counterI = (long) stnmap.get(CoinSource.SMOQ_GAMES_REWARD);
        stats.counterQ = (long) stnmap.get(CoinSource.TRADE_INCOME);
        stats.counterR = (long) stnmap.get(CoinSource.TRADE_OUTCOME);
        // counterA is the current coin balance, the figure the sum of the tracked totals is
        // compared against.
        stats.counterA = stbtc.getBalance();



        SquadBuilder sqb = activity.getAppComponent().getDealer();
        CardListing squad = sqb.getTopSlots();
        // counterB is the rating of the first top slot, or 0 when there are no slots.
        stats.counterB = squad.slots.isEmpty() ? 0 : squad.slots.get(0).cardInfo.rating;
        stats.counterC = 0;
        // coins not accounted for by any tracked source
        stats.counterP = stats.counterA - okkey;
        // Counts the collection entries with exactly the top rating; with a top rating of 88 and
        // three entries rated 88, counterC is 3. With no slots it counts entries rated 0.
        for (CollectionCard entry : sqb.getEntries()) {
            if (entry.card.rating == stats.counterB) stats.counterC++;
        }
        return stats;
    }

    /**
     * Turns a price into display text: null means the request failed, above zero is a formatted
     * price, and zero or below means no offers. Example: 0 gives the no offers text, and null
     * gives the request error text.
     */
    private String priceText(Integer price) {
        if (price != null) {
            if (price > 0) {
                return activity.getString(R.string.price_value, ViewUtils.formatLongNumber(price));
            } else {
                return activity.getString(R.string.no_offers);
            }
        } else {
            return activity.getString(R.string.request_error);
        }
    }

    /**
     * Gives false both when no network is active and when the active one is not connected.
     */
    public static boolean isNetworkAvailable(Activity a) {
        ConnectivityManager manager =
                (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();

    }

    /**
     * Static, so the response callbacks and other classes can show the same error text.
     */
    public static void showMarketError(Activity a, MessageSink messages) {
        messages.showText(a.getString(R.string.problem_with_market_request));
    }

    /** Shows a message to the user. */
    public interface MessageSink { void showText(String text); }

    /** Reports whether a purchase went through. */
    public interface BuyCallback { void onBuyResult(boolean success); }

    /** Reports whether a market listing request got an answer. */
    public interface SellCallback { void onSellResult(boolean success); }

    /**
     * Generic over the offer type: wishLists supplies the offer's item id for the request and
     * removes the offer once it is bought. Result code 0 charges coins, 1 means the offer was sold
     * but another price exists, 2 means it was sold, and any other code is treated as buying from
     * yourself. The callback may be null.
     */
    public <T> void performBuy(int marketOfferId, T offer, int listingId, WishListActions<T> wishLists, BuyCallback callback) {
        MarketClient.BuyItemCallback next = new MarketClient.BuyItemCallback() {

            @Override
            public void onResult(BuyItemResult result) {
                if (result == null) {
                    showMarketError(activity, messages);
                    return;
                }
                switch (result.res) {
                    case 0: {
                        int price = result.price;
                        // For a card the charge is at least its level; a returned price of 500
                        // with level 800 charges 800.
                        if (offer instanceof Card) {
                            price = Math.max(price, ((Card) offer).level);
                        }
                        // The balance check runs only after the response arrives; with too few
                        // coins nothing is charged or removed and the callback gets false.
                        if (activity.getCoinsBalance() >= price) {
                            wishLists.removeItem(offer);
                            // A negative award takes the coins off and records them under
                            // MARKET_BUY, which buildStats later reads back.
                            activity.awardCoins(-price, CoinSource.MARKET_BUY);
                            messages.showText(activity.getString(R.string.you_have_bought_card, ViewUtils.formatLongNumber(price)));
                            ObjectiveEvents.postValue(activity, offer);
                            AchievementTracker tracker = new AchievementTracker(activity);
                            tracker.onMarketBuy();
                            if (callback != null) callback.onBuyResult(true);
                        } else {
                            messages.showText(activity.getString(R.string.not_enough_coins));
                            if (callback != null) callback.onBuyResult(false);
                        }

                        break;
                    }
                    case 1:
                        // Keeps the returned best price for this offer id in MarketSaleManager and
                        // also shows it in the message.
                        MarketSaleManager.cachePrice(marketOfferId, result.price);
                        messages.showText(activity.getString(R.string.card_sold_to_someone_else_best_price, result.price));
                        if (callback != null) callback.onBuyResult(false);
                        break;
                    case 2:
                        messages.showText(activity.getString(R.string.card_was_sold_to_someone_else));
                        if (callback != null) callback.onBuyResult(false);
                        break;
                    default:
                        messages.showText(activity.getString(R.string.cant_buy_from_yourself));
                        if (callback != null) callback.onBuyResult(false);
                        break;
                }
            }


        };
        // The stats snapshot is built now, when the request is sent, not when the response comes
        // back.
        marketService.buyItem(listingId, wishLists.getItemId(offer), next, buildStats(activity));
    }

    /**
     * The id is looked up as a card first and only then as a pack. If it matches neither, no
     * request is sent and the callback is never called.
     */
    public void buyCard(int cardId, int listingId, BuyCallback callback) {

        Card card = findCard(cardId);

        if (card != null) {
            WishListItemActions wla = new WishListItemActions(activity);
            performBuy(card.cardId, card, listingId, wla, callback);
        } else {
            Pack pack = findPack(cardId);

            if (pack != null) {
                MarketItemCallbacks mic = new MarketItemCallbacks(activity);
                performBuy(pack.id, pack, listingId, mic, callback);
            }

        }
    }

    /** Receives the lowest market price and its display text. */
    public interface PriceCallback { void onPriceLoaded(Integer price, String text); }

    /**
     * The callback always gets called. A cancelled request passes a null price with no error
     * message, so its text is the request error text from priceText; a null price that was not
     * cancelled also shows the market error; a real price bumps the DailyCounter.
     */
    public void requestPrice(int cardId, int listingId, PriceCallback callback) {
        marketService.fetchMinPrice(cardId, listingId, new MarketClient.PriceCallback() {

            @Override
            public void onResult(Integer price, boolean cancelled) {
                if (cancelled) {
                    price = null;
                } else if (price == null) {
                    showMarketError(activity, messages);
                } else {
                    new DailyCounter(activity).increment();
                }
                callback.onPriceLoaded(price, priceText(price));
            }

        });
    }

    /**
     * Finalizes a sale keyed by item.amount as text. Code 0 credits the price, discards the item
     * and reports true; code 1 means the card was taken off sale and also reports true, since the
     * listing is settled.
     */
    public void sellCard(RewardItem item, int price, ResultCallback callback) {
        String rewardAmount = String.valueOf(item.amount);
        marketService.finalizeSell(rewardAmount, new MarketClient.FinalizeSellCallback() {

            @Override
            public void onResult(FinalizeSellResult result) {
                if (result == null) {
                    showMarketError(activity, messages);
                } else {
                    switch (result.res) {
                        case 0:
                            if (price <= 1000000) {
                                MultiSellFragment.playMoneySound(activity, price);
                                activity.awardCoins(price, CoinSource.MARKET_SELL);
                                activity.getAppComponent().getDealer().discardCard(item.amount);
                                messages.showText(activity.getString(R.string.you_have_received, ViewUtils.formatLongNumber(price)));
                                callback.onResult(true);
                                new AchievementTracker(activity).onMarketSell();
                            }
                            // The return keeps a handled code 0 from also reaching the false
                            // report at the end.
                            return;
                        case 1:
                            messages.showText(activity.getString(R.string.error_card_was_removed_from_sale));
                            callback.onResult(true);
                            return;
                        default:
                            messages.showText(activity.getString(R.string.error_item_not_sold_yet));
                            break;
                    }
                }
                // Reached for a null result and for any code other than 0 or 1, meaning the item
                // has not sold yet.
                callback.onResult(false);
            }

        });
    }

    /**
     * Same flow as sellCard, but the sale is keyed by the entry's label, the price is checked
     * against the card's quick price, and the entry is removed by its count.
     */
    public void sellMarketItem(CollectionCard item, int price, ResultCallback callback) {
        String label = item.label;
        marketService.finalizeSell(label, new MarketClient.FinalizeSellCallback() {

            @Override
            public void onResult(FinalizeSellResult result) {
                if (result == null) {
                    showMarketError(activity, messages);
                } else {
                    switch (result.res) {
                        case 0:
                            if(price <= PricePickerDialog.getQuickPrice(item.card)) {
                                MultiSellFragment.playMoneySound(activity, price);
                                activity.awardCoins(price, CoinSource.MARKET_SELL);
                                activity.getAppComponent().getDealer().removeCard(item.count);
                                messages.showText(activity.getString(R.string.you_have_received, ViewUtils.formatLongNumber(price)));
                                callback.onResult(true);
                                new AchievementTracker(activity).onMarketSell();
                            }
                            return;
                        case 1:
                            messages.showText(activity.getString(R.string.error_card_was_removed_from_sale));
                            callback.onResult(true);
                            return;
                        default:
                            messages.showText(activity.getString(R.string.error_item_not_sold_yet));
                            break;
                    }
                }
                callback.onResult(false);
            }

        });
    }

    public Card findCard(int cardId) {
        return activity.getAppComponent().getDataStore().findCard(cardId);
    }

    public Pack findPack(int packId) {
        return activity.getAppComponent().getTeams().getPack(packId);
    }

    /**
     * completed is true when the listing is settled, whether sold or removed from sale.
     */
    public interface ResultCallback { void onResult(boolean completed); }

    /**
     * success is false only when there is no response, so every result code counts as success even
     * when the listing is refused. Codes 0 and 1 flag the entry as on the market; codes 2, 4 and
     * others only show a message.
     */
    public void addCardToMarket(final CardSlot slot, int price, SellCallback callback) {
        marketService.createListingRequest(slot.cardInfo.cardId, price, slot.state.label, new MarketClient.IntegerCallback() {

            @Override
            public void onResult(Integer result) {
                boolean success = true;
                if (result == null) {
                    showMarketError(activity, messages);
                    success = false;
                } else {
                    switch (result) {
                        case 0:
                            userCollection.setEntryBool(slot.state, true);
                            messages.showText(activity.getString(R.string.card_has_been_added_to_market));
                            break;

                        case 1:
                            userCollection.setEntryBool(slot.state, true);
                            messages.showText(activity.getString(R.string.error_card_is_already_on_market));
                            break;

                        case 2:
                            messages.showText(activity.getString(R.string.too_many_cards_on_market));
                            break;

                        case 4:
                            messages.showText(activity.getString(R.string.drareno_maintenance));
                            break;

                        default:
                            messages.showText(activity.getString(R.string.error_card_was_used_on_market));
                            break;

                    }
                }
                callback.onSellResult(success);
            }

        });
    }

    /**
     * Lists a non-card item keyed by the item id and the overlay amount as text. Codes 0 and 1
     * lock the overlay; any code reports true, and only a missing response reports false.
     */
    public void addItemToMarket(final CardSlot slot, int price, SellCallback callback) {
        marketService.createListingRequest(slot.item.id, price, String.valueOf(slot.overlay.amount), new MarketClient.IntegerCallback() {

            @Override
            public void onResult(Integer result) {
                if (result == null) {
                    showMarketError(activity, messages);
                    callback.onSellResult(false);
                } else {

                    switch (result) {
                        case 0:
                            userCollection.setItemLocked(slot.overlay, true);
                            messages.showText(activity.getString(R.string.card_has_been_added_to_market));
                            break;

                        case 1:
                            userCollection.setItemLocked(slot.overlay, true);
                            messages.showText(activity.getString(R.string.error_card_is_already_on_market));
                            break;

                        case 2:
                            messages.showText(activity.getString(R.string.too_many_cards_on_market));
                            break;

                        default:
                            messages.showText(activity.getString(R.string.error_card_was_used_on_market));
                            break;

                    }
                    callback.onSellResult(true);
                }
            }

        });
    }

    /**
     * The flag sent is true only when item.amount is 0. Codes 0 and any code other than 1 unlock
     * the item; code 1 means it already sold, so it stays locked. Every non-null result reports
     * true.
     */
    public void removeItemFromMarket(final RewardItem item, SellCallback callback) {
        boolean success = item.amount == 0;
        marketService.updateListingStatus(String.valueOf(item.amount), success, new MarketClient.IntegerCallback() {

            @Override
            public void onResult(Integer result) {
                if (result == null) {
                    showMarketError(activity, messages);
                    callback.onSellResult(false);
                } else {
                    switch (result) {
                        case 0:
                            userCollection.setItemLocked(item, false);
                            messages.showText(activity.getString(R.string.item_removed_from_sale));
                            break;

                        case 1:
                            messages.showText(activity.getString(R.string.item_was_sold));
                            break;

                        default:
                            userCollection.setItemLocked(item, false);
                            messages.showText(activity.getString(R.string.item_already_removed));
                            break;

                    }
                    callback.onSellResult(true);
                }
            }

        });
    }

    /**
     * Withdraws a card keyed by its label, with the flag true only when its count is 0. Codes 0
     * and any code other than 1 clear the on-market flag, while code 1 (sold) leaves it set.
     */
    public void removeCardFromMarket(final CollectionCard item, SellCallback callback) {
        String label = item.label;
        boolean success = item.count == 0;
        marketService.updateListingStatus(label, success, new MarketClient.IntegerCallback() {

            @Override
            public void onResult(Integer result) {
                if (result == null) {
                    showMarketError(activity, messages);
                    callback.onSellResult(false);
                } else {
                    switch (result) {
                        case 0:
                            userCollection.setEntryBool(item, false);
                            messages.showText(activity.getString(R.string.item_removed_from_sale));
                            break;

                        case 1:
                            messages.showText(activity.getString(R.string.item_was_sold));
                            break;

                        default:
                            userCollection.setEntryBool(item, false);
                            messages.showText(activity.getString(R.string.item_already_removed));
                            break;

                    }
                    callback.onSellResult(true);
                }
            }

        });
    }


}
