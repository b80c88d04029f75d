/*
 * Supplies the card-options panel with the data and actions for one badge, which is either a bare
 * Pack or a RewardItem listing that wraps one. The panel reads capability flags that stay false
 * until their setters are called. It reads a price that is the override level when set, and
 * otherwise Pack.priceOf on the badge. Market actions go through MarketActions, PricePickerDialog
 * and DecisionDialog, and most end by running refreshAction so the caller can redraw. Quick sell
 * instead awards coins through the activity and then runs afterAction.
 */
package app.club;

import android.view.View;
import android.view.ViewGroup;

import app.activity.CardViews;
import app.activity.CoinSource;
import app.activity.DialogHelper;
import app.activity.MultiSellFragment;
import app.activity.StatEntry;
import app.cards.Pack;
import app.dialog.DialogViews;
import app.market.DecisionDialog;
import app.market.MarketActions;
import app.market.PricePickerDialog;
import app.market.SaleIdDao;
import app.packs.CardSlot;
import app.packs.CollectionCard;
import app.packs.RewardItem;
import app.packs.SquadBuilder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

/**
 * Several interface methods report a flag under another name: isPointsOnly returns canRemove, and
 * both isQuickSellAvailable and isChangePositionAvailable return canTrade. Trace this mapping
 * before changing a setter.
 */
public class BadgeMenuModel implements CardOptionsPanel.CardOptionsHost {

    private final MainActivity activity;
    /**
     * The badge shown and acted on; with a listing it is taken from the listing's item.
     */
    private final Pack badge;
    /**
     * Null when built from a bare Pack, yet the market, sell and quick-sell paths read it
     * directly, so those need the listing constructor.
     */
    private final RewardItem listing;
    private final Runnable refreshAction;
    /**
     * Null for the Pack constructor; finishSell runs it unconditionally after a quick sell.
     */
    private final Runnable afterAction;
    /**
     * The dealer from the app component, used by finishSell to discard the listing.
     */
    private final SquadBuilder cardService;
    private boolean canSell = false;
    private boolean canRemove = false;
    private boolean canSwap = false;
    private boolean canList = false;
    private Runnable dismissAction;
    private boolean canTrade = false;
    private boolean showHints = false;
    private boolean canBuy = false;
    private boolean isOwned = false;
    /**
     * When non-null it replaces the computed price and turns on the price option; it is also
     * passed to the buy and list calls.
     */
    private Integer overrideLevel;

    /**
     * Builds the model for a badge with no listing, so listing and afterAction stay null.
     */
    public BadgeMenuModel(MainActivity activity, Pack badge, Runnable refreshAction) {
        this.activity = activity;
        this.listing = null;
        this.badge = badge;
        this.refreshAction = refreshAction;
        this.afterAction = null;
        this.cardService = activity.getAppComponent().getDealer();
    }

    /**
     * Builds the model for a listing; the badge comes from listing.item, so listing must not be
     * null.
     */
    public BadgeMenuModel(MainActivity activity, RewardItem listing, Runnable refreshAction, Runnable afterAction) {
        this.activity = activity;
        this.listing = listing;
        this.badge = listing.item;
        this.refreshAction = refreshAction;
        this.afterAction = afterAction;
        this.cardService = activity.getAppComponent().getDealer();
    }

    /**
     * Returns the confirm-button callback for the remove dialog. Pressing it asks MarketActions to
     * remove the listing, and the reply closes the dialog, then runs the caller's runnable, then
     * refreshAction.
     */
    private DialogViews.Callback createRemoveListener(final DialogHelper dialogHelper, final Runnable runnable) {
        return new DialogViews.Callback() {
            @Override
            public void onPressed(DialogViews.Dialog dialog) {
                MarketActions.SellCallback callback = cancelled -> confirm(dialog, runnable, cancelled);
                MarketActions markets = new MarketActions(activity, dialogHelper);
                markets.removeItemFromMarket(listing, callback);
            }

            // Runs whether or not the removal was cancelled, because the cancelled flag is not
            // consulted.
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
     * The slot carries the listing as its overlay and the listing's item as the slot item, so the
     * picker sees both.
     */
    private void startSell(DialogHelper dialogHelper, Runnable cancelled) {
        PricePickerDialog dialog = new PricePickerDialog(activity);
        CardSlot slot = new CardSlot();
        slot.overlay = listing;
        slot.item = listing.item;
        dialog.show(dialogHelper, slot, ok -> runAndRefresh(cancelled, ok));
    }

    /**
     * Badge id currently stored in the user profile; applyBadge and isBadgeOn compare against it.
     */
    public int currentBadge() {
        return activity.getUserProfile().getBadgeId();
    }

    @Override
    public void attachCardView(ViewGroup container) {
        CardViews.addBadgeView(activity, container, badge);
    }

    @Override
    public boolean hasPositions() {
        return false;
    }

    @Override
    public boolean isOnMarket() {
        // Reports the listing's isNew flag as the on-market state.
        return listing.isNew;
    }

    @Override
    public void reset() {
        CardActionStubsKt.hideDialog(this);
    }

    @Override
    public boolean isFavouriteAllowed() {
        return isOwned;
    }

    @Override
    public String getPositionsText() {
        return CardActionStubsKt.getDecodedText(this);
    }

    /**
     * Writes the badge id to the profile only when it differs, so reapplying the current badge
     * just shows the already-set message. Exactly one message is shown either way.
     */
    @Override
    public void applyBadge(DialogHelper dialogHelper) {
        String message;
        if (currentBadge() == badge.id) {
            message = activity.getString(R.string.badge_already_set_info);
        } else {
            activity.getUserProfile().setBadgeId(badge.id);
            message = activity.getString(R.string.change_badge_info);
        }

        dialogHelper.showMessage(message);
    }

    public void setShowHints(boolean showHints) {
        this.showHints = showHints;
    }

    public void setCanList(boolean canList) {
        this.canList = canList;
    }

    public void setOverrideLevel(Integer overrideLevel) {
        this.overrideLevel = overrideLevel;
    }

    public void setCanSwap(boolean canSwap) {
        this.canSwap = canSwap;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public void setCanTrade(boolean canTrade) {
        this.canTrade = canTrade;
    }

    public void setCanSell(boolean canSell) {
        this.canSell = canSell;
    }

    public void setOwned(boolean owned) {
        this.isOwned = owned;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    @Override
    public int getPrice() {
        // Example: with overrideLevel 500 the price is 500 whatever the badge; with it null the
        // price comes from Pack.priceOf(badge).
        return overrideLevel != null ? overrideLevel : Pack.priceOf(badge);
    }

    @Override
    public boolean canBuy() {
        return canBuy;
    }

    @Override
    public boolean hasStats() {
        return false;
    }

    @Override
    public void setFavourite(DialogHelper dialogHelper, boolean favourite) {
    }

    @Override
    public boolean hasPriceOption() {
        // True exactly when setOverrideLevel was given a non-null value.
        return overrideLevel != null;
    }

    @Override
    public String getPriceLabel() {
        return badge.label;
    }

    @Override
    public boolean isPointsOnly() {
        // Backed by the canRemove flag.
        return canRemove;
    }

    @Override
    public boolean isBadgeOn() {
        return currentBadge() == badge.id;
    }

    /**
     * Opens the buy decision for the badge id at the override level, which may be null.
     */
    @Override
    public void buyCard(DialogHelper dialogHelper, MarketActions.ResultCallback callback) {
        DecisionDialog.show(dialogHelper, activity, badge.id, overrideLevel, result -> {
        });
    }

    @Override
    public void finishSell() {
        // Coins are paid only when the dealer reports that the listing was discarded. The payout
        // is getPrice, so an override level changes the amount, and afterAction runs in both
        // cases.
        if (cardService.discardItem(listing)) {
            int money = getPrice();
            MultiSellFragment.playMoneySound(activity, money);
            activity.awardCoins(money, CoinSource.QUICK_SELL);
        }

        afterAction.run();
    }

    @Override
    public void confirmPositionChange(DialogHelper dialogHelper, Runnable cancelled) {
        dialogHelper.showCustomView(new DialogHelper.ViewFactory() {
            @Override
            public View createView(ViewGroup parent, DialogHelper helper) {
                String title = activity.getString(R.string.remove_from_market);
                return DialogViews.create(activity, helper, parent, title, createRemoveListener(dialogHelper, cancelled));
            }
        });
    }

    @Override
    public boolean isOwned() {
        return false;
    }

    @Override
    public CollectionCard getCard() {
        return CardActionStubsKt.getNullCard(this);
    }

    @Override
    public void listOnMarket(DialogHelper dialogHelper, MarketActions.ResultCallback callback) {
        // Wraps the caller's callback so it always hears the result first; the screen refreshes
        // only on success and only if a refresh action exists.
        MarketActions.ResultCallback action = result -> {
            callback.onResult(result);
            if (result && refreshAction != null) {
                refreshAction.run();
            }
        };
        new MarketActions(activity, dialogHelper).sellCard(listing, overrideLevel, action);
    }

    @Override
    public boolean isMarketVisible() {
        return canList;
    }

    @Override
    public boolean isFavourite() {
        return false;
    }

    @Override
    public boolean isQuickSellAvailable() {
        return canTrade;
    }

    @Override
    public boolean isFavouriteLocked() {
        return CardActionStubsKt.isDismissAllowed(this);
    }

    @Override
    public boolean isMarketPositionEditable() {
        return canSwap;
    }

    @Override
    public boolean isChangePositionAvailable() {
        return canTrade;
    }

    @Override
    public List<StatEntry> getCards() {
        return null;
    }

    @Override
    public void removeFromMarket(DialogHelper dialogHelper) {
        // Prices the decision with Pack.priceOf directly, so the override level does not affect
        // this dialog; a positive result triggers a refresh.
        DecisionDialog.showDecision(Pack.priceOf(badge), dialogHelper, activity, badge.id, showHints, result -> {
            if (result && refreshAction != null) {
                refreshAction.run();
            }
        });
    }

    @Override
    public void cancelSell() {
        // Drops the stored sale id for this badge id before refreshing.
        new SaleIdDao(activity).removeSaleId(badge.id);
        refreshAction.run();
    }

    public void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    @Override
    public void changePositionWhenMarket(DialogHelper dialogHelper, Runnable cancelled) {
        // Opens the price picker for the listing.
        startSell(dialogHelper, cancelled);
    }

    @Override
    public boolean canChangePosition() {
        return canSell;
    }

    @Override
    public boolean isPositionsMode() {
        return CardActionStubsKt.isPriceEditable(this);
    }

    @Override
    public void onDismiss() {
        // Does nothing when no dismiss action was set.
        if (dismissAction != null) {
            dismissAction.run();
        }
    }
}
