/*
 * Supplies the card-options panel with data and actions for one player card, which is either a
 * bare Card or a CollectionCard entry from the club. Flags set through the setters decide which
 * options the panel offers. getPrice uses the override level when present, and otherwise the pack
 * config's valuation of the card. Market actions go through MarketActions, PricePickerDialog and
 * DecisionDialog and refresh the caller on success. Quick sell pays out the dealer's rating for
 * the card, removes the entry and runs afterSellAction, while getCards builds the player's profile
 * and match statistics rows.
 */
package app.club;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import app.activity.CardViews;
import app.activity.CoinSource;
import app.activity.DialogHelper;
import app.activity.MultiSellFragment;
import app.activity.PlayerStats;
import app.activity.StatEntry;
import app.activity.StatsUpdater;
import app.cards.Card;
import app.cards.Event;
import app.dialog.DialogViews;
import app.market.DecisionDialog;
import app.market.MarketActions;
import app.market.PricePickerDialog;
import app.packs.CardSlot;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.util.ChecksumUtil;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Several interface methods read a flag under another name: isQuickSellAvailable returns canSwap,
 * isMarketPositionEditable returns canTrade, canChangePosition returns canQuickSell and
 * isPointsOnly returns discounted. Trace this mapping before changing a setter.
 */
public class CardMenuModel implements CardOptionsPanel.CardOptionsHost {

    private final MainActivity activity;
    private final Card card;
    /**
     * Null when built from a bare Card, yet the market, favourite, sell and stats paths
     * dereference it.
     */
    private final CollectionCard listing;
    private final Runnable refreshAction;
    /**
     * Null for the Card constructor; finishSell runs it unconditionally.
     */
    private final Runnable afterSellAction;
    private final SquadBuilder cardService;
    private boolean canTrade = false;
    private boolean canBuy = false;
    private boolean canSwap = false;
    private boolean canRemove = false;
    private boolean isOwned = false;
    private boolean discounted;
    private boolean hasSellOption;
    private boolean canList = false;
    private Runnable dismissAction = null;
    private boolean showHints = false;
    private Integer overrideLevel;
    /**
     * Reported to the panel through hasPositions.
     */
    private boolean inMarket = false;
    private boolean canQuickSell = false;
    /**
     * When set, cancelSell hands the card to it and isFavouriteAllowed reports true.
     */
    private CardSelectListener cardSelectListener;

    public CardMenuModel(MainActivity activity, Card card, Runnable refreshAction) {
        this.activity = activity;
        this.card = card;
        this.listing = null;
        this.refreshAction = refreshAction;
        this.afterSellAction = null;
        this.cardService = activity.getAppComponent().getDealer();
    }

    public CardMenuModel(MainActivity activity, CollectionCard entry, Runnable refreshAction, Runnable afterSellAction) {
        this.activity = activity;
        this.listing = entry;
        this.card = entry.card;
        this.refreshAction = refreshAction;
        this.afterSellAction = afterSellAction;
        this.cardService = activity.getAppComponent().getDealer();
    }

    /**
     * Whole years from the birth date to now: the year difference, less one if today's day-of-year
     * is still before the birth day-of-year. Example: born on day 200 of 1990 and checked on day
     * 150 of 2020 gives 30 - 1 = 29.
     */
    private int computeAge(Calendar birthDate) {
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
            years -= 1;
        }
        return years;
    }

    /**
     * Returns the confirm-button callback for the remove dialog. Pressing it asks MarketActions to
     * remove the card entry, and the reply closes the dialog, then runs the caller's runnable,
     * then refreshAction.
     */
    private DialogViews.Callback createRemoveListener(final DialogHelper dialogHelper, final Runnable runnable) {
        return new DialogViews.Callback() {
            @Override
            public void onPressed(DialogViews.Dialog dialog) {
                MarketActions.SellCallback callback = cancelled -> confirm(dialog, runnable, cancelled);
                MarketActions markets = new MarketActions(activity, dialogHelper);
                markets.removeCardFromMarket(listing, callback);
            }

            // Runs whether or not the removal was cancelled, because the flag is not consulted.
            private void confirm(DialogViews.Dialog dialog, Runnable runnable, boolean cancelled) {
                dialog.finish(true, null);
                runnable.run();
                refreshAction.run();
            }
        };
    }

    /**
     * Completion of the price picker: it runs the caller's runnable and then refreshAction,
     * ignoring the confirmed flag.
     */
    private void runAndRefresh(Runnable cancelled, boolean confirmed) {
        cancelled.run();
        refreshAction.run();
    }

    /**
     * The slot is built from the whole collection entry, so listing must be set.
     */
    private void startSell(DialogHelper dialogHelper, Runnable cancelled) {
        PricePickerDialog dialog = new PricePickerDialog(activity);
        CardSlot slot = new CardSlot(listing);
        dialog.show(dialogHelper, slot, ok -> runAndRefresh(cancelled, ok));
    }

    @Override
    public void attachCardView(ViewGroup container) {
        // Passes whether the dealer allows this player id, plus the entry's custom label, or null
        // when there is no entry.
        CardViews.addCardView(activity, container, card, cardService.isAllowed(card.playerId), listing != null ? listing.customLabel : null);
    }

    @Override
    public boolean hasPositions() {
        return inMarket;
    }

    @Override
    public boolean isOnMarket() {
        return listing.isSpecial;
    }

    @Override
    public void reset() {
        if (refreshAction != null) {
            refreshAction.run();
        }
    }

    @Override
    public boolean isFavouriteAllowed() {
        return cardSelectListener != null;
    }

    @Override
    public String getPositionsText() {
        // Copies the tags so the card's own list is left unchanged. When the entry has a custom
        // label, that label is removed and the entry card's league is put first.
        List<String> tags = new ArrayList<>(card.tags);
        if (listing != null && listing.customLabel != null) {
            tags.remove(listing.customLabel);
            tags.add(0, listing.card.league);
        }

        // The result starts from a decoded value; with no tags that value is returned as is.
        String result = StringDecoder.decode(new byte[]{});
        if (tags.isEmpty()) {
            return result;
        }

        // Each localized tag is appended, followed by another decoded value except after the last
        // tag.
        for (int i = 0; i < tags.size(); i++) {
            String localized = new ViewUtils(activity).getLocalizedString(tags.get(i));
            if (i < tags.size() - 1) {
                result = result + localized + StringDecoder.decode(new byte[]{});
            } else {
                result = result + localized;
            }
        }

        return result;
    }

    @Override
    public void applyBadge(DialogHelper dialogHelper) {
        CardActionStubsKt.noOpDialogAction(this, dialogHelper);
    }

    /**
     * An entry flagged isSpecial cannot be favourited and only gets a message. Otherwise the
     * dealer stores the flag on the entry and the screen refreshes.
     */
    @Override
    public void setFavourite(DialogHelper dialogHelper, boolean favourite) {
        if (listing.isSpecial) {
            dialogHelper.showMessage(activity.getString(R.string.cant_market_favourite));
        } else {
            cardService.setEntryFlag(listing, favourite);
            refreshAction.run();
        }
    }

    @Override
    public boolean hasStats() {
        return listing != null;
    }

    @Override
    public int getPrice() {
        // Example: with overrideLevel 250 the price is 250; when it is unset, the pack config
        // computes the price from the card.
        return overrideLevel != null ? overrideLevel : activity.getAppComponent().getPackConfig().calculate(card);
    }

    @Override
    public boolean canBuy() {
        return canBuy;
    }

    @Override
    public boolean hasPriceOption() {
        return overrideLevel != null;
    }

    @Override
    public String getPriceLabel() {
        // The card name is returned only when the activity reports signed-in state; otherwise
        // decoded fallback text is used.
        return activity.isSignedIn2() ? card.name : StringDecoder.decode(new byte[]{});
    }

    @Override
    public boolean isPointsOnly() {
        return discounted;
    }

    @Override
    public boolean isBadgeOn() {
        return CardActionStubsKt.isSellBlocked(this);
    }

    /**
     * The caller's callback hears the result first, then a toast is shown, and the screen
     * refreshes on success.
     */
    @Override
    public void buyCard(DialogHelper dialogHelper, MarketActions.ResultCallback callback) {
        DecisionDialog.show(dialogHelper, activity, card.cardId, overrideLevel, result -> {
            callback.onResult(result);
            activity.showToast(activity.getString(R.string.you_have_bought_the_card));
            if (result && refreshAction != null) {
                refreshAction.run();
            }
        });
    }

    @Override
    public void finishSell() {
        // Pays out only when the dealer reports it holds the entry's count. The amount is the
        // dealer's rating of the card rather than getPrice. The sound plays and coins are awarded
        // before the entry is removed, and afterSellAction runs either way.
        if (cardService.containsCard(listing.count)) {
            int money = cardService.getRating(listing.card);
            MultiSellFragment.playMoneySound(activity, money);
            activity.awardCoins(money, CoinSource.QUICK_SELL);
            cardService.removeEntry(listing);
        }

        afterSellAction.run();
    }

    @Override
    public void confirmPositionChange(DialogHelper dialogHelper, Runnable cancelled) {
        dialogHelper.showCustomView(new DialogHelper.ViewFactory() {
            @Override
            public View createView(ViewGroup parent, DialogHelper helper) {
                String title = activity.getString(R.string.market_remove_card);
                return DialogViews.create(activity, dialogHelper, parent, title, createRemoveListener(dialogHelper, cancelled));
            }
        });
    }

    @Override
    public boolean isOwned() {
        return isOwned;
    }

    @Override
    public CollectionCard getCard() {
        return listing;
    }

    @Override
    public void listOnMarket(DialogHelper dialogHelper, MarketActions.ResultCallback callback) {
        // Wraps the caller's callback so it hears the result first; the screen refreshes only on
        // success and only if a refresh action exists.
        MarketActions.ResultCallback action = result -> {
            callback.onResult(result);
            if (result && refreshAction != null) {
                refreshAction.run();
            }
        };
        new MarketActions(activity, dialogHelper).sellMarketItem(listing, overrideLevel, action);
    }

    @Override
    public boolean isMarketVisible() {
        return canList;
    }

    @Override
    public boolean isFavourite() {
        return listing.isNew;
    }

    public void setHasSellOption(boolean hasSellOption) {
        this.hasSellOption = hasSellOption;
    }

    @Override
    public boolean isQuickSellAvailable() {
        return canSwap;
    }

    @Override
    public boolean isFavouriteLocked() {
        // False when there is no entry, otherwise the entry's isNew flag.
        return listing != null ? listing.isNew : false;
    }

    public void setShowHints(boolean showHints) {
        this.showHints = showHints;
    }

    public void setInMarket(boolean inMarket) {
        this.inMarket = inMarket;
    }

    @Override
    public boolean isMarketPositionEditable() {
        return canTrade;
    }

    @Override
    public boolean isChangePositionAvailable() {
        return CardActionStubsKt.isCardLocked(this);
    }

    @Override
    public List<StatEntry> getCards() {
        // Builds the rows in display order. Profile rows appear only when the player is found by
        // id, followed by games and goals. The conceded row appears only for league-match cards,
        // then yellow and red cards. Missing saved stats show as zeros instead of dropping rows.
        List<StatEntry> entries = new ArrayList<>();
        PlayerStats stats = new StatsUpdater(activity).loadStats(listing.count);
        Event player = activity.getAppComponent().getPlayersList().getEvent(card.playerId);
        if (player != null) {
            String date = DateFormat.getDateFormat(activity).format(player.date.getTime());
            entries.add(new StatEntry(activity.getString(R.string.stat_dob), date));
            int age = computeAge(player.date);
            // Ages outside 16 to 59 leave out only the age row; the date-of-birth row is still
            // added.
            if (age > 15 && age < 60) {
                entries.add(new StatEntry(activity.getString(R.string.stat_age), String.valueOf(age)));
            }
            // Weight value: the points field, decoded text, then the unit ChecksumUtil picks for
            // that number.
            String weight = player.points + StringDecoder.decode(new byte[]{}) + ChecksumUtil.weightUnit(player.points);
            entries.add(new StatEntry(activity.getString(R.string.stat_weight), weight));
            // Height value is built the same way from rewardId and its unit from ChecksumUtil.
            String height = String.valueOf(player.rewardId) + StringDecoder.decode(new byte[]{}) + ChecksumUtil.heightUnit(player.rewardId);
            entries.add(new StatEntry(activity.getString(R.string.stat_height), height));
        }

        int games = stats != null ? stats.appearances : 0;
        entries.add(new StatEntry(activity.getString(R.string.stat_games_played), String.valueOf(games)));
        int goals = stats != null ? stats.goals : 0;
        entries.add(new StatEntry(activity.getString(R.string.stat_goals_scored), String.valueOf(goals)));
        // This row shows stats.score and appears only when the entry card's isLeagueMatch is true.
        if (listing.card.isLeagueMatch()) {
            int scored = stats != null ? stats.score : 0;
            entries.add(new StatEntry(activity.getString(R.string.stat_goals_lost), String.valueOf(scored)));
        }

        int yellow = stats != null ? stats.yellowCards : 0;
        entries.add(new StatEntry(activity.getString(R.string.stats_yellow_card), String.valueOf(yellow)));
        int red = stats != null ? stats.redCards : 0;
        entries.add(new StatEntry(activity.getString(R.string.stats_red_cards), String.valueOf(red)));
        return entries;
    }

    @Override
    public void removeFromMarket(DialogHelper dialogHelper) {
        // Untradeable cards and cards rated 100 or more are refused with a message before any
        // dialog opens. Otherwise the decision opens at the card's level and refreshes on a
        // positive result.
        if (!card.canTrade()) {
            dialogHelper.showMessage(activity.getString(R.string.card_is_untradeable));
            return;
        }

        if (card.rating >= 100) {
            dialogHelper.showMessage(activity.getString(R.string.cant_buy_good_cards));
            return;
        }

        DecisionDialog.showDecision(card.getLevel(), dialogHelper, activity, card.cardId, showHints, result -> {
            if (result && refreshAction != null) {
                refreshAction.run();
            }
        });
    }

    /**
     * Only notifies the select listener; nothing happens when none is set.
     */
    @Override
    public void cancelSell() {
        if (cardSelectListener != null) {
            cardSelectListener.onCardSelected(card);
        }
    }

    @Override
    public void changePositionWhenMarket(DialogHelper dialogHelper, Runnable cancelled) {
        // Checks run in order: tradeable, not flagged isNew, rating under 100. Only a card that
        // passes all three reaches the price picker. Example: a tradeable, unflagged card rated 99
        // opens the picker, while the same card at 100 gets the cant-put message.
        if (!card.canTrade()) {
            dialogHelper.showMessage(activity.getString(R.string.card_is_untradeable));
            return;
        }

        if (listing.isNew) {
            dialogHelper.showMessage(activity.getString(R.string.cant_sell_card_favorite));
            return;
        }

        if (card.rating < 100) {
            startSell(dialogHelper, cancelled);
        } else {
            dialogHelper.showMessage(activity.getString(R.string.cant_put_good_cards));
        }
    }

    public void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    @Override
    public boolean canChangePosition() {
        return canQuickSell;
    }

    @Override
    public boolean isPositionsMode() {
        return hasSellOption;
    }

    public void setCanList(boolean canList) {
        this.canList = canList;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    /**
     * The int is boxed to a non-null Integer, so once called the override stays active and
     * hasPriceOption reports true.
     */
    public void setOverrideLevel(int overrideLevel) {
        this.overrideLevel = overrideLevel;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public void setCanTrade(boolean canTrade) {
        this.canTrade = canTrade;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public void setCanSwap(boolean canSwap) {
        this.canSwap = canSwap;
    }

    public void setCanQuickSell(boolean canQuickSell) {
        this.canQuickSell = canQuickSell;
    }

    public void setCardSelectListener(CardSelectListener cardSelectListener) {
        this.cardSelectListener = cardSelectListener;
    }

    public void setOwned(boolean owned) {
        this.isOwned = owned;
    }

    @Override
    public void onDismiss() {
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    /**
     * Receives the card when cancelSell runs.
     */
    public interface CardSelectListener {
        void onCardSelected(Card card);
    }
}
