/*
 * Shows a grid of wish-list entries, both card and badge ids, taken from a host, and lets the user
 * add cards or badges, open a menu on an entry, and ask for a price refresh. The host owns all the
 * data: refreshList pulls ids, prices and the renderer from it and rebuilds the grid adapter each
 * time, and it runs again after a dialog closes or an entry is removed. A refresh first asks the
 * host to confirm, then reloads the grid and starts a countdown that keeps the refresh button
 * disabled until it finishes.
 */
package app.market;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.DialogHelper;
import app.cards.Card;
import app.cards.Pack;
import app.cards2.CardSelectionController;
import app.club.BadgeMenuModel;
import app.club.CardMenuModel;
import app.club.SetResultListener;
import app.club.ValueCallback;
import app.packs.SquadBuilder;
import app.toast.Toaster;
import app.util.ViewUtils;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class WishListFragment extends BaseFragment {

    private GridView gridView;

    private Button refreshButton;

    /**
     * Set only through newInstance; every data read and write goes through it.
     */
    private WishListHost host;

    /**
     * Holds at most one countdown; starting a new one cancels the old one first.
     */
    private CountDownTimer refreshTimer = null;

    private TextView emptyText;

    /**
     * Shown while a refresh waits for the host's confirmation and hidden by either outcome.
     */
    private View glassOverlay;

    private void onDialogDismissed() {
        refreshList();
    }

    /**
     * Removes by the card's cardId and redraws; it is used as the card menu's select listener.
     */
    private void removeCard(Card card) {
        host.removeCardAt(card.cardId);
        refreshList();
    }

    private void onBadgeDismissed() {
        refreshList();
    }

    /**
     * The host is assigned only here, so instances are made through this factory.
     */
    public static WishListFragment newInstance(WishListHost host) {
        WishListFragment fragment = new WishListFragment();
        fragment.host = host;
        return fragment;
    }

    /**
     * Needs setupView to have found emptyText and gridView first. A new adapter and click listener
     * are installed on each call, so the grid shows the host's current ids and prices.
     */
    private void refreshList() {
        List<Integer> cardIds = host.getCardIds();
        emptyText.setVisibility(cardIds.isEmpty() ? View.VISIBLE : View.GONE);
        MySaleGridAdapter gridAdapter = new MySaleGridAdapter(cardIds, this.activity, this.host.getRenderer(), this.gridView);
        gridAdapter.setPrices(this.host.getPrices());
        this.gridView.setAdapter(gridAdapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at a position is the entry id, which is cast back to int and
                // resolved in onCardClicked.
                int cardId = (Integer) gridAdapter.getItem(position);
                WishListFragment.this.onCardClicked(cardId);
            }
        });
    }

    private void addBadge() {
        MainActivity appActivity = (MainActivity) this.activity;
        CardPicker cardPicker = new CardPicker(appActivity);
        // Badges already in the host's badge-level map are excluded from the picker, so the same
        // badge cannot be picked twice.
        cardPicker.setExcludedIds(this.host.getBadgeLevels().keySet());
        cardPicker.enableSelection(new ValueCallback<Pack>() {
            @Override
            public void onValue(Pack pack) {
                // A null pack means the picker closed with no choice, and nothing is added.
                if (pack != null) {
                    WishListFragment.this.host.addBadgeItem(pack);
                }
            }
        });
        appActivity.pushDialog(cardPicker);
    }

    private void addCard() {
        MainActivity mainActivity = (MainActivity) this.activity;
        CardSelectionController cardSelectionController = new CardSelectionController(mainActivity, mainActivity.getSquadQueue());
        // Starts from the host's current cards and refresh interval and passes 20 as the count
        // argument; a null result set means nothing was chosen.
        cardSelectionController.startSelection(this.host.getCards(), this.host.getRefreshInterval(), 20, new SetResultListener<Card>() {
            @Override
            public void onResult(Set<Card> cards) {
                if (cards != null) {
                    WishListFragment.this.host.addCards(cards);
                }
            }
        });
        mainActivity.pushDialog(cardSelectionController);
    }

    /**
     * Dismissing the menu refreshes the grid, and choosing the card removes it. When the host has
     * a badge level for the card's id, buying is enabled at that level.
     */
    public void showCardDialog(Card card) {
        CardMenuModel cardMenuModel = new CardMenuModel((MainActivity) this.activity, card, () -> onDialogDismissed());
        cardMenuModel.setCardSelectListener(selected -> removeCard(selected));
        Integer badgeLevel = this.host.getBadgeLevel(card.cardId);
        if (badgeLevel != null) {
            cardMenuModel.setCanBuy(true);
            cardMenuModel.setOverrideLevel(badgeLevel.intValue());
        }
        cardMenuModel.setCanRemove(true);
        DialogHelper.showMenu(cardMenuModel, this);
    }

    /**
     * Badge entries are always shown as owned; the badge level, if any, is looked up by the pack's
     * id.
     */
    public void showBadgeDialog(Pack pack) {
        BadgeMenuModel badgeMenuModel = new BadgeMenuModel((MainActivity) this.activity, pack, () -> onBadgeDismissed());
        badgeMenuModel.setOwned(true);
        Integer badgeLevel = this.host.getBadgeLevel(pack.id);
        if (badgeLevel != null) {
            badgeMenuModel.setCanBuy(true);
            badgeMenuModel.setOverrideLevel(badgeLevel.intValue());
        }
        DialogHelper.showMenu(badgeMenuModel, this);
    }

    // The grid holds both card and badge ids; a card is looked up first.
    private void onCardClicked(int id) {
        Card card = this.host.getCard(id);
        if (card != null) {
            showCardDialog(card);
        } else {
            Pack badge = this.host.getBadge(id);
            if (badge != null) {
                showBadgeDialog(badge);
            }
        }
    }

    /**
     * Does nothing when no timer has been started.
     */
    void cancelTimer() {
        CountDownTimer countDownTimer = refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ticks so the timer no longer updates the button once the fragment is
        // destroyed.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Cancels any running countdown so that only one updates the button. intervalSeconds * 1000 is
     * computed in int before the cast, so the input must stay below 2,147,484 seconds. Ticks come
     * every second and show whole seconds left by integer division: with 19,400 ms left, the
     * button shows 19.
     */
    void startRefreshCountdown(int intervalSeconds) {
        CountDownTimer countDownTimer = refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        refreshTimer = new CountDownTimer((long) (intervalSeconds * 1000), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                WishListFragment.this.refreshButton.setText(String.valueOf(millisUntilFinished / 1000));
                WishListFragment.this.refreshButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // On finish the button is enabled again and gets its label back.
                WishListFragment.this.refreshButton.setEnabled(true);
                WishListFragment.this.refreshButton.setText(R.string.refresh_prices);
            }
        };
        refreshTimer.start();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_market_wish_list, container, false);
    }

    @Override
    protected void setupView() {
        this.emptyText = (TextView) this.rootView.findViewById(R.id.no_cards_text);
        ViewUtils.startProgressAnimation((ImageView) this.rootView.findViewById(R.id.progress));
        this.glassOverlay = this.rootView.findViewById(R.id.glass);
        this.rootView.findViewById(R.id.add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards and badges share one cap of 20 checked against getCardIds, so a full list
                // blocks both add buttons.
                if (WishListFragment.this.host.getCardIds().size() < 20) {
                    WishListFragment.this.addCard();
                } else {
                    Toaster.makeText(WishListFragment.this.activity, (int) R.string.wishlist_max_cards, 0).show();
                }
            }
        });
        this.rootView.findViewById(R.id.add_badge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WishListFragment.this.host.getCardIds().size() < 20) {
                    WishListFragment.this.addBadge();
                } else {
                    Toaster.makeText(WishListFragment.this.activity, (int) R.string.wishlist_max_cards, 0).show();
                }
            }
        });
        this.refreshButton = (Button) this.rootView.findViewById(R.id.check_prices_button);
        this.refreshButton.setOnClickListener(new View.OnClickListener() {

            // Both callbacks act only while isReadyForDialog is true; confirming also reloads the
            // grid and locks the button for a 20-second countdown.
            private void confirmRefresh() {
                if (WishListFragment.this.isReadyForDialog()) {
                    WishListFragment.this.glassOverlay.setVisibility(View.GONE);
                    WishListFragment.this.refreshList();
                    WishListFragment.this.startRefreshCountdown(20);
                }
            }

            private void cancelRefresh() {
                if (WishListFragment.this.isReadyForDialog()) {
                    WishListFragment.this.glassOverlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View v) {
                // With an empty list a toast is shown and no confirmation is requested.
                if (WishListFragment.this.host.getCardIds().isEmpty()) {
                    Toaster.makeText(WishListFragment.this.activity, (int) R.string.wishlist_add_cards_first, 0).show();
                    return;
                }
                WishListFragment.this.glassOverlay.setVisibility(View.VISIBLE);
                // The first runnable runs on confirm and the second on cancel; the overlay stays
                // visible until one of them hides it.
                WishListFragment.this.host.requestConfirm(this::confirmRefresh, this::cancelRefresh);
            }
        });
        // The grid must be found before refreshList, which fills it.
        this.gridView = (GridView) this.rootView.findViewById(R.id.gridview);
        refreshList();
        ViewUtils.setGridColumns(this.activity, this.gridView);
        // A countdown still pending from earlier resumes here, and the button is disabled at once
        // instead of waiting for the first tick.
        int remainingSeconds = this.host.getRemainingSeconds();
        if (remainingSeconds > 0) {
            startRefreshCountdown(remainingSeconds);
            this.refreshButton.setEnabled(false);
        }
    }

    /**
     * Everything the fragment reads or changes; the ids passed to getCard, getBadge and
     * removeCardAt are the grid's entry ids.
     */
    public interface WishListHost {
        SquadBuilder getRenderer();

        Card getCard(int transferId);

        List<Integer> getCardIds();

        List<Card> getCards();

        Map<Integer, Integer> getPrices();

        void addBadgeItem(Pack pack);

        int getRefreshInterval();

        void requestConfirm(Runnable runnable, Runnable runnable2);

        int getRemainingSeconds();

        void addCards(Set<Card> set);

        Map<Integer, Integer> getBadgeLevels();

        Integer getBadgeLevel(int badgeId);

        Pack getBadge(int transferId);

        void removeCardAt(int transferId);
    }
}
