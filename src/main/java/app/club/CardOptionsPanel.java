/*
 * Drives the option panel for one card. Each option view (favourite, change position or badge, put
 * on or remove from market, quick sell or buy, check on market, stats) is tied to a numbered wedge
 * of a MyCircleView, and all card state comes from a CardOptionsHost. refreshCard shows the root,
 * lets the host attach the card view, then has refreshOptions set visibility, text, icons and the
 * listener for wedges 0 to 5 from the host's flags. When setListeners was true, taps on option
 * views are forwarded to the matching wedge, whose handler calls into the host with dialogHost.
 * Many results end in showDialogIfAllowed, which commits the dialog host when its state allows.
 */
package app.club;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.MyCircleView;
import app.activity.DialogHelper;
import app.activity.StatEntry;
import app.market.MarketActions;
import app.packs.CollectionCard;
import app.packs.PositionChanger;
import app.util.ViewUtils;
import com.smoqgames.belvelin23.R;

import java.util.List;

import app.dialog.DialogViews;

public class CardOptionsPanel {
    private final MyCircleView circleButtons;
    private final TextView changePositionText;
    private final View checkOnMarketText;
    private final ImageView favouriteOption;
    private final TextView putOnRemoveFromMarketText;
    private final View putOnMarketOption;
    private final View checkOnMarketOption;
    private final TextView priceText;
    private final ImageView quickSellOption;
    private final TextView quickSellText;
    private final TextView favouriteText;
    private final TextView statsText;
    private final TextView changePositionOptionsText;
    private final ViewGroup cardView;
    private final Activity activity;
    private final DialogHelper dialogHost;
    private final ViewGroup root;
    private final ImageView changePositionOption;
    private final ImageView statsOption;
    /**
     * The host that refreshOptions queries and that most option actions call; it is the
     * positionList given to the constructor.
     */
    private CardOptionsHost actions;
    /**
     * Set to true after showDialogIfAllowed commits the dialog host.
     */
    private boolean refreshPending = false;

    /**
     * setListeners decides whether taps on the option views are forwarded to the circle wedges;
     * with false, this class gives the views no click listener.
     */
    public CardOptionsPanel(Activity activity, DialogHelper dialogHost, ViewGroup rootView, CardOptionsHost positionList, boolean setListeners) {
        this.root = rootView;
        this.activity = activity;
        this.dialogHost = dialogHost;
        this.cardView = rootView.findViewById(R.id.card);
        this.circleButtons = rootView.findViewById(R.id.oval_buttons);
        this.actions = positionList;
        changePositionText = rootView.findViewById(R.id.change_position_text);
        checkOnMarketText = rootView.findViewById(R.id.check_on_market_text);
        favouriteOption = rootView.findViewById(R.id.option_favourite);
        putOnRemoveFromMarketText = rootView.findViewById(R.id.put_on_remove_from_market);
        putOnMarketOption = rootView.findViewById(R.id.option_put_on_market);
        checkOnMarketOption = rootView.findViewById(R.id.option_check_on_market);
        priceText = rootView.findViewById(R.id.price);
        quickSellOption = rootView.findViewById(R.id.option_quick_sell);
        quickSellText = rootView.findViewById(R.id.quick_sell_text);
        favouriteText = rootView.findViewById(R.id.favourite_text);
        statsText = rootView.findViewById(R.id.stats_text);
        statsOption = rootView.findViewById(R.id.stats);
        changePositionOptionsText = rootView.findViewById(R.id.change_position_options_text);

        // When the host offers change position, the alternate option_change_position2 view becomes
        // the change-position option, and the default view and its options text are hidden.
        // Otherwise the default view is used and left as the layout has it.
        if (positionList.isChangePositionAvailable()) {
            changePositionOption = rootView.findViewById(R.id.option_change_position2);
            changePositionOption.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.option_change_position).setVisibility(View.GONE);
            rootView.findViewById(R.id.change_position_options_text).setVisibility(View.GONE);
        } else {
            changePositionOption = rootView.findViewById(R.id.option_change_position);
        }

        if (setListeners) {
            setClickListeners();
        }
    }

    private void refreshAfterMove() {
        refreshOptions();
    }

    private void refreshAfterMarketChange() {
        refreshOptions();
    }

    /**
     * The buy result flag is not read; any outcome only tries to commit the dialog host.
     */
    private void onPositionDialogResult(boolean buy) {
        showDialogIfAllowed();
    }

    private void onFavouriteClick(View v) {
        toggleFavourite(!actions.isFavourite());
    }

    private void onFavouriteRemoveClick(View v) {
        onSellDismissed();
    }

    private void onWaitingClick(View v) {
        waitForMarket(dialogHost);
    }

    private void onRemoveFromMarketClick(View v) {
        unlistCard();
    }

    private void onChangePositionClick(View v) {
        updateMarketOptions();
    }

    private void onChangePositionOptionsClick(View v) {
        updateMarketOptions();
    }

    private void onPositionsClick(View v) {
        showPositionsDialog();
    }

    /**
     * The icon is switched to badge_on before the host applies the badge, whatever the result; the
     * next refreshOptions resets it from isBadgeOn.
     */
    private void onBadgeClick(View v) {
        changePositionOption.setImageResource(R.drawable.badge_on);
        actions.applyBadge(dialogHost);
    }

    private void onStatsClick(View v) {
        dialogHost.openStats();
    }

    private void onQuickSellClick(View v) {
        showQuickSellDialog();
    }

    private void onBuyClick(View v) {
        onBuyRequest();
    }

    /**
     * Both sale endings, cancel here and finish in onSellConfirmed, call the host first and then
     * try to commit the dialog host.
     */
    private void onSellDismissed() {
        actions.cancelSell();
        showDialogIfAllowed();
    }

    /**
     * On the market, the host is asked to confirm a position change only when canChangePosition is
     * true. Off the market, changePositionWhenMarket runs only when the market position is
     * editable. Either completion reruns refreshOptions; in the remaining cases a tap does
     * nothing.
     */
    private void updateMarketOptions() {
        if (actions.isOnMarket()) {
            if (actions.canChangePosition()) {
                actions.confirmPositionChange(dialogHost, () -> refreshAfterMove());
            }
        } else if (actions.isMarketPositionEditable()) {
            actions.changePositionWhenMarket(dialogHost, () -> refreshAfterMarketChange());
        }
    }

    private void onBuyRequest() {
        actions.buyCard(dialogHost, buy -> onPositionDialogResult(buy));
    }

    private void onSellConfirmed() {
        actions.finishSell();
        showDialogIfAllowed();
    }

    /**
     * Maps option views to wedge indexes: 0 favourite, 1 change position, 3 put on market, 4 quick
     * sell and 5 check on market. Wedge 2 (stats) has no view bound here and gets its listener
     * only in refreshOptions.
     */
    private void setClickListeners() {
        bindOption(favouriteOption, 0);
        bindOption(changePositionOption, 1);
        bindOption(putOnMarketOption, 3);
        bindOption(quickSellOption, 4);
        bindOption(checkOnMarketOption, 5);
    }

    /**
     * Reuses the change-position slot as a badge toggle, with the icon chosen from the host's
     * current badge state.
     */
    private void showBadgeOption() {
        changePositionText.setVisibility(View.VISIBLE);
        changePositionOption.setVisibility(View.VISIBLE);
        changePositionText.setText(R.string.change_badge);
        changePositionOption.setImageResource(actions.isBadgeOn() ? R.drawable.badge_on : R.drawable.badge_off);
    }

    private void updateFavouriteIcon(boolean favourite) {
        favouriteOption.setImageResource(favourite ? R.drawable.favourite_star_on : R.drawable.favourite_star_off);
    }

    /**
     * The icon is read back from the host after setFavourite instead of taken from the argument,
     * so it shows whatever state the host reports afterwards.
     */
    private void toggleFavourite(boolean favourite) {
        actions.setFavourite(dialogHost, favourite);
        updateFavouriteIcon(actions.isFavourite());
    }

    private void setChangePositionVisible(int visible) {
        changePositionText.setVisibility(visible);
        changePositionOption.setVisibility(visible);
    }

    private void setMarketVisible(int visible) {
        checkOnMarketOption.setVisibility(visible);
        checkOnMarketText.setVisibility(visible);
    }

    private void setFavouriteVisible(int visible) {
        favouriteOption.setVisibility(visible);
    }

    private void setSellVisible(int visible) {
        putOnMarketOption.setVisibility(visible);
        putOnRemoveFromMarketText.setVisibility(visible);
    }

    private void setPriceVisible(int visible) {
        priceText.setVisibility(visible);
        quickSellOption.setVisibility(visible);
        quickSellText.setVisibility(visible);
    }

    /**
     * The label switches between remove from market and put on market according to the host's
     * current market flag.
     */
    private void updateMarketText() {
        boolean onMarket = actions.isOnMarket();
        if (putOnRemoveFromMarketText != null) {
            putOnRemoveFromMarketText.setText(onMarket ? R.string.remove_from_market : R.string.put_on_market);
        }
    }

    /**
     * A card with no tags only gets the pos_cards_cant_modify message. Otherwise the dialog
     * content is built by inflateChangePositionDialog each time the dialog asks for a view.
     */
    private void showPositionsDialog() {
        if (actions.getCard().card.tags.isEmpty()) {
            dialogHost.showMessage(activity.getString(R.string.pos_cards_cant_modify));
        } else {
            dialogHost.showDialog(new DialogHelper.DialogContentFactory() {
                @Override
                public View createView(ViewGroup parent, DialogHelper helper) {
                    return inflateChangePositionDialog(parent, helper);
                }
            });
        }
    }

    /**
     * The checks run in order, so a card that is both on the market and favourite-locked gets the
     * market message. Otherwise a confirm dialog shows the host price, both in the question text
     * and formatted as a number. Confirming runs onSellConfirmed, which finishes the sale and then
     * tries to commit.
     */
    private void showQuickSellDialog() {
        if (actions.isOnMarket()) {
            dialogHost.showMessage(dialogHost.getStringRes(R.string.cant_sell_card_market));
        } else if (actions.isFavouriteLocked()) {
            dialogHost.showMessage(dialogHost.getStringRes(R.string.cant_sell_card_favorite));
        } else if (actions != null) {
            dialogHost.showDialog(new DialogHelper.DialogContentFactory() {
                private void confirm() {
                    onSellConfirmed();
                }

                @Override
                public View createView(ViewGroup parent, DialogHelper helper) {
                    return DialogViews.createConfirmView(activity, helper, parent,
                            activity.getString(R.string.would_you_sell_card_for_coins, actions.getPrice()),
                            ViewUtils.formatIntNumber(actions.getPrice()), activity.getString(R.string.cancel),
                            true, () -> this.confirm(), null);
                }
            });
        }
    }

    /**
     * Each listener captures its own index, and a tap reaches the wedge only when
     * circleButtons.hasListener(index) returns true.
     */
    private void bindOption(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleButtons.hasListener(index)) {
                    circleButtons.performWedgeClick(index);
                }
            }
        });
    }

    private void unlistCard() {
        actions.removeFromMarket(dialogHost);
    }

    /**
     * Commits only when the dialog host can commit and its state is not saved. Any exception from
     * these calls is caught and dropped, leaving refreshPending unchanged.
     */
    private void showDialogIfAllowed() {
        try {
            if (dialogHost.canCommit() && !dialogHost.isStateSaved()) {
                dialogHost.commitNow();
                refreshPending = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The quick-sell label shows the waiting text before the listing request starts; the result
     * callback ignores success and only tries to commit.
     */
    private void waitForMarket(DialogHelper dialogHelper) {
        quickSellText.setText(R.string.waiting);
        actions.listOnMarket(dialogHelper, success -> onWaitResult(success));
    }

    private void onWaitResult(boolean success) {
        showDialogIfAllowed();
    }

    /**
     * The activity must be a MainActivity, since it is cast for PositionChanger. The view is
     * inflated without attaching to parent and is filled by populate before it is returned.
     */
    public ViewGroup inflateChangePositionDialog(ViewGroup parent, DialogHelper dialogHelper) {
        ViewGroup squadView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_change_position, parent, false);
        PositionChanger onChange = new PositionChanger(dialogHelper, squadView, (MainActivity) activity, actions.getCard());
        onChange.populate();
        return squadView;
    }

    /**
     * Shows the root, lets the host attach its card into cardView, then rebuilds every option from
     * the host's current flags.
     */
    public void refreshCard() {
        root.setVisibility(View.VISIBLE);
        actions.attachCardView(cardView);
        refreshOptions();
    }

    /**
     * Each block below owns one wedge index and sets its listener on every path, either to a
     * handler or to null, so a refresh never keeps a handler from an earlier state.
     */
    private void refreshOptions() {
        // Wedge 0: owned cards toggle the favourite star. Unowned cards are hidden when favourites
        // are not allowed; otherwise they show a delete icon whose tap cancels the sale.
        if (actions.isOwned()) {
            updateFavouriteIcon(actions.isFavourite());
            circleButtons.setWedgeListener(0, view -> onFavouriteClick(view));
            setFavouriteVisible(View.VISIBLE);
        } else if (!actions.isFavouriteAllowed()) {
            circleButtons.setWedgeListener(0, null);
            setFavouriteVisible(View.GONE);
        } else {
            favouriteOption.setImageResource(android.R.drawable.ic_menu_delete);
            circleButtons.setWedgeListener(0, view -> onFavouriteRemoveClick(view));
            setFavouriteVisible(View.VISIBLE);
        }

        // Wedge 5: the check-on-market option, when visible, removes the card from the market.
        if (actions.isMarketVisible()) {
            setMarketVisible(View.VISIBLE);
            circleButtons.setWedgeListener(5, view -> onRemoveFromMarketClick(view));
        } else {
            setMarketVisible(View.GONE);
            circleButtons.setWedgeListener(5, null);
        }

        // Wedge 3 shows when the card is on the market with canChangePosition, or off the market
        // with an editable market position. Example: on the market, with canChangePosition false
        // and isMarketPositionEditable true, the card passes the outer test but lands in the
        // hidden branch.
        if (actions.canChangePosition() || actions.isMarketPositionEditable()) {
            if (actions.isOnMarket()) {
                if (!actions.canChangePosition()) {
                    setSellVisible(View.GONE);
                    circleButtons.setWedgeListener(3, null);
                } else {
                    updateMarketText();
                    setSellVisible(View.VISIBLE);
                    circleButtons.setWedgeListener(3, view -> onChangePositionClick(view));
                }
            } else if (!actions.isMarketPositionEditable()) {
                setSellVisible(View.GONE);
                circleButtons.setWedgeListener(3, null);
            } else {
                updateMarketText();
                setSellVisible(View.VISIBLE);
                circleButtons.setWedgeListener(3, view -> onChangePositionOptionsClick(view));
            }
        } else {
            setSellVisible(View.GONE);
            circleButtons.setWedgeListener(3, null);
        }

        // The price label is set before the branches below, even when the price views end up
        // hidden.
        priceText.setText(ViewUtils.formatIntNumber(actions.getPrice()));
        // Wedge 1: with positions, the option opens the positions dialog. Outside positions mode
        // it becomes the badge toggle if change position is available, else it is hidden. In
        // positions mode it shows the positions label with no listener.
        if (actions.hasPositions()) {
            circleButtons.setWedgeListener(1, view -> onPositionsClick(view));
            setChangePositionVisible(View.VISIBLE);
            changePositionOptionsText.setText(actions.getPositionsText());
        } else if (!actions.isPositionsMode()) {
            if (actions.isChangePositionAvailable()) {
                showBadgeOption();
                circleButtons.setWedgeListener(1, view -> onBadgeClick(view));
            } else {
                circleButtons.setWedgeListener(1, null);
                setChangePositionVisible(View.GONE);
            }
        } else {
            circleButtons.setWedgeListener(1, null);
            changePositionText.setText(activity.getString(R.string.positions));
            setChangePositionVisible(View.VISIBLE);
            changePositionOptionsText.setText(actions.getPositionsText());
        }

        // Wedge 2: stats need both hasStats and ownership. The else branch also hides
        // favouriteText, and the if branch leaves the visibility of all three views as it was.
        if (actions.hasStats() && actions.isOwned()) {
            circleButtons.setWedgeListener(2, view -> onStatsClick(view));
        } else {
            circleButtons.setWedgeListener(2, null);
            statsText.setVisibility(View.GONE);
            statsOption.setVisibility(View.GONE);
            favouriteText.setVisibility(View.GONE);
        }

        // Wedge 4, first match wins: a non-zero price with quick sell available keeps the current
        // icon and text and opens the quick-sell dialog; failing that come buy, then the price
        // option, else the views are hidden. Example: price 0 with canBuy true skips quick sell
        // and shows the coins icon with the buy label.
        if (actions.getPrice() != 0 && actions.isQuickSellAvailable()) {
            setPriceVisible(View.VISIBLE);
            circleButtons.setWedgeListener(4, view -> onQuickSellClick(view));
        } else if (actions.canBuy()) {
            setPriceVisible(View.VISIBLE);
            quickSellOption.setImageResource(R.drawable.such_coins);
            quickSellText.setText(R.string.buy);
            circleButtons.setWedgeListener(4, view -> onBuyClick(view));
        } else if (actions.hasPriceOption()) {
            setPriceVisible(View.VISIBLE);
            // Points-only cards start a market listing through waitForMarket; otherwise the price
            // is shown under the your price label with no action.
            if (actions.isPointsOnly()) {
                quickSellText.setText(R.string.get_your_points);
                quickSellOption.setImageResource(R.drawable.such_coins);
                circleButtons.setWedgeListener(4, view -> onWaitingClick(view));
            } else {
                quickSellText.setText(R.string.your_price);
                quickSellOption.setImageResource(R.drawable.such_coins);
                circleButtons.setWedgeListener(4, null);
            }
        } else {
            setPriceVisible(View.GONE);
            circleButtons.setWedgeListener(4, null);
        }
    }

    /**
     * Everything the panel reads and does for one card: refreshOptions reads the flags and
     * getPrice, and the click handlers pass dialogHost into the action methods.
     */
    public interface CardOptionsHost {
        void attachCardView(ViewGroup target);

        boolean hasPositions();

        boolean isOnMarket();

        void reset();

        boolean canChangePosition();

        void applyBadge(DialogHelper dialogHelper);

        int getPrice();

        boolean canBuy();

        boolean isBadgeOn();

        void buyCard(DialogHelper dialogHelper, MarketActions.ResultCallback callback);

        void removeFromMarket(DialogHelper dialogHelper);

        boolean isChangePositionAvailable();

        boolean isMarketPositionEditable();

        String getPositionsText();

        void changePositionWhenMarket(DialogHelper dialogHelper, Runnable afterChange);

        void listOnMarket(DialogHelper dialogHelper, MarketActions.ResultCallback callback);

        void confirmPositionChange(DialogHelper dialogHelper, Runnable afterChange);

        void cancelSell();

        boolean isOwned();
        boolean isFavourite();
        boolean isFavouriteAllowed();
        boolean isPointsOnly();
        boolean isQuickSellAvailable();
        boolean hasStats();
        boolean hasPriceOption();
        boolean isMarketVisible();
        boolean isFavouriteLocked();
        boolean isPositionsMode();
        List<StatEntry> getCards();
        CollectionCard getCard();
        void setFavourite(DialogHelper dialogHelper, boolean favorite);
        void finishSell();
        String getPriceLabel();
        void onDismiss();
    }
}
