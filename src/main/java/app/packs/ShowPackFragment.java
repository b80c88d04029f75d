/*
 * Shows the cards of an opened pack in a three-by-three grid and lets the player sell, keep or
 * move on, all through a ShowPackPresenter that must be set before the view is built. setupView
 * wires the navigation buttons and the rewarded-ad pack. setupViews then fills the CardGrid from
 * the presenter's CardListing and binds the sell buttons. Selling or pressing save hides the three
 * sell buttons and reveals the follow-up actions chosen in showActionButtons. Each global layout
 * of the panel pushes the nine card views off to the right and slides them back column by column.
 */
package app.packs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.DialogHelper;
import app.activity.MultiSellFragment;
import app.club.BadgeMenuModel;
import app.club.CardOptionsPanel;
import app.club.CardMenuModel;
import app.listing.CardListing;
import app.toast.Toaster;
import app.util.AnimUtils;
import app.util.ReviewHelper;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ShowPackFragment extends BaseFragment {

    /**
     * Card view ids for each column, top to bottom; the three arrays drive both the offscreen
     * shift and the staged slide-in.
     */
    private static final int[] cardSlotsLeft =
            new int[]{R.id.card1, R.id.card2, R.id.card3};

    private static final int[] cardSlotsMiddle =
            new int[]{R.id.card4, R.id.card5, R.id.card6};

    private static final int[] cardSlotsRight =
            new int[]{R.id.card7, R.id.card8, R.id.card9};

    private ViewGroup packPanel;
    private View nextPackAdsView;
    private TextView coinsView;
    private Button gotoCardsButton;
    private Button gotoNextPackButton;
    private Button gotoMyPacksButton;
    private Button sellDupsButton;
    private Button saveAllButton;
    private Button sellAllButton;
    /**
     * Copied from presenter.canSave; it decides which follow-up buttons showActionButtons reveals.
     */
    private boolean hasCardCollection;
    private ShowPackPresenter presenter;
    /**
     * Blocks repeated next-pack taps. It is reset only when a toast rejects the tap, so after
     * buyPack any further taps are ignored for this fragment.
     */
    private boolean navigating;
    /**
     * The opened listing; its slots list uses the same indexes as the CardGrid rows.
     */
    private CardListing pack;
    private CardGrid cardListAdapter;

    public void setPresenter(ShowPackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_show_pack, parent, false);
    }

    @Override
    protected void setupView() {
        ViewUtils viewUtils = new ViewUtils(activity);

        // This local view (pack_ads) is separate from the nextPackAdsView field, which is bound
        // further down to next_pack_ads.
        View nextPackAdsView = rootView.findViewById(R.id.pack_ads);
        if (((MainActivity) activity).isRewardedReady()) {
            // With a rewarded ad ready, the view shows the PLUS_85 pack image and opens that pack
            // only from the ad's completion callback; otherwise the view is hidden.
            final CollectionStats plusPack = ((MainActivity) activity).getAppComponent().getModeStore().getByKey(PackType.PLUS_85.getValue());

            final ImageView packView = (ImageView) rootView.findViewById(R.id.pack);
            packView.setImageDrawable(viewUtils.loadDrawableByName(plusPack.shortName));

            nextPackAdsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) activity).showRewardedAd(new Runnable() {
                        @Override
                        public void run() {
                            presenter.openPack(plusPack);
                        }
                    });
                }
            });
        } else {
            nextPackAdsView.setVisibility(View.GONE);
        }

        showProgress(R.raw.cards_clicks);

        // ask for a review every 200 squad entries
        int currentSquadSize = presenter.getWallet().getSquadSize();
        // Triggers at sizes 200, 400, 600 and so on; the second check keeps a size of 0 from
        // triggering.
        if (currentSquadSize % 200 == 0 && currentSquadSize > 1) {
            ReviewHelper.launchReview(activity);
        }
        pack = presenter.getPackAds();
        hasCardCollection = presenter.canSave();

        coinsView = (TextView) rootView.findViewById(R.id.coins_view);
        gotoCardsButton = (Button) rootView.findViewById(R.id.goto_cards);
        gotoMyPacksButton = (Button) rootView.findViewById(R.id.goto_my_packs);
        gotoMyPacksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goBack();
            }
        });

        gotoCardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPackList();
            }
        });
        gotoNextPackButton = (Button) rootView.findViewById(R.id.goto_next_pack);
        this.nextPackAdsView = rootView.findViewById(R.id.next_pack_ads);
        gotoNextPackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigating) {
                    return;
                }
                navigating = true;
                // A true result from canBuyPack means the balance is below the pack value, so a
                // toast is shown instead of buying.
                if (presenter.canBuyPack()) {
                    Toaster.make(activity, activity.getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                    navigating = false;
                } else if (presenter.canSellAll()) {
                    // The 200000 here is only formatted into the message; the limit itself is
                    // checked in canSellAll.
                    Toaster.make(activity, activity.getString(R.string.card_limit_exceeded, 200000), Toast.LENGTH_SHORT).show();
                    navigating = false;
                } else {
                    presenter.buyPack();
                }
            }
        });

        sellAllButton = (Button) rootView.findViewById(R.id.sell_all);
        sellDupsButton = (Button) rootView.findViewById(R.id.sell_dups);
        saveAllButton = (Button) rootView.findViewById(R.id.save_all);

        packPanel = ((ViewGroup) rootView.findViewById(R.id.pack_panel));

        setupViews();
    }

    private void setupViews() {
        // The prefix depends on pack.saved, and the number is the presenter's countDuplicates
        // total over all slots.
        coinsView.setText((pack.saved ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}))
                + ViewUtils.formatIntNumber(presenter.countDuplicates(pack.slots)));

        cardListAdapter = new CardGrid(presenter.getWallet(), packPanel, activity);
        cardListAdapter.setCards(pack.slots, new CardGrid.OnCardClickListener() {
            @Override
            public void onClick(int row) {
                showCardOptions(row);
            }
        });

        // Sell-all is always offered; sell-duplicates appears only when the listing reports
        // duplicates.
        sellAllButton.setVisibility(View.VISIBLE);
        bindSellButton(sellAllButton, cardListAdapter, false);

        if (pack.hasDuplicates()) {
            sellDupsButton.setVisibility(View.VISIBLE);
            bindSellButton(sellDupsButton, cardListAdapter, true);
        } else {
            sellDupsButton.setVisibility(View.GONE);
        }

        // Saving sells nothing; it only switches from the sell buttons to the follow-up actions.
        saveAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSellButtons();
                showActionButtons();
            }
        });

        saveAllButton.setVisibility(View.VISIBLE);

        // Runs resetCardPositions on layout, when packPanel has a width to use as the offscreen
        // offset.
        addGlobalLayoutListener(packPanel, new LayoutCallback() {
            @Override
            public void onGlobalLayout() {
                resetCardPositions();
            }
        });
    }

    /**
     * Shared click handler for both sell buttons; sellDups narrows the pass from every slot to
     * unselected slots only.
     */
    private void bindSellButton(final Button sellButton, final CardGrid cardListAdapter, final boolean sellDups) {
        sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sellSum = 0;
                int num = 0;
                // A slot is sold only if it passes the selection filter, is not locked, is not
                // playable, and the grid reports hiding it. Its value is then added to the sum and
                // handed to keepCard. For example, in duplicate mode with slot 0 selected, slot 1
                // locked and slot 2 free, only slot 2 counts.
                for (CardSlot cardSlot : pack.slots) {
                    if (!sellDups || !cardSlot.selected) {
                        if (!cardSlot.isLocked()) {
                            if (!cardSlot.isPlayable()) {
                                if (cardListAdapter.hideCard(num)) {
                                    sellSum += cardSlot.getCount(presenter.getWallet().getRatings());
                                    presenter.keepCard(cardSlot);
                                }
                            }
                        }
                    }
                    // num advances for every slot, skipped or not, so it always equals the slot's
                    // row index in the grid.
                    num++;
                }
                // Called even when the sum is 0, for example when every slot was filtered out.
                presenter.quickSell(sellSum);
                MultiSellFragment.playMoneySound(activity, sellSum);

                hideSellButtons();
                showActionButtons();
            }
        });
    }

    private void hideSellButtons() {
        sellDupsButton.setVisibility(View.GONE);
        sellAllButton.setVisibility(View.GONE);
        saveAllButton.setVisibility(View.GONE);
    }

    /**
     * A card slot gets a CardMenuModel with every action enabled, an item slot gets a
     * BadgeMenuModel with removal only, and an empty slot opens nothing. Confirm callbacks rebind
     * the slot through showCardDialog, and cancel callbacks hide it.
     */
    private void showCardOptions(final int row) {
        CardSlot cardSlot = pack.slots.get(row);
        CardOptionsPanel.CardOptionsHost cardMenu;
        if (cardSlot.hasCard()) {
            CardMenuModel cardMenuModel = new CardMenuModel(((MainActivity) activity), cardSlot.state,
                    new Runnable() {
                        @Override
                        public void run() {
                            onKeepCardConfirmed(row);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            onKeepCardCancelled(row);
                        }
                    });
            cardMenu = cardMenuModel;
            cardMenuModel.setCanSwap(true);
            cardMenuModel.setCanRemove(true);
            cardMenuModel.setCanList(true);
            cardMenuModel.setCanTrade(true);
            // Marked as discounted when the wallet does not allow the card's player id.
            cardMenuModel.setDiscounted(!presenter.getWallet().isAllowed(cardSlot.cardInfo.playerId));
            cardMenuModel.setCanQuickSell(true);
        } else if (cardSlot.hasItem()) {
            BadgeMenuModel badgeMenuModel = new BadgeMenuModel(((MainActivity) activity), cardSlot.overlay, new Runnable() {
                @Override
                public void run() {
                    onSellCardConfirmed(row);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    onSellCardCancelled(row);
                }
            });
            cardMenu = badgeMenuModel;
            badgeMenuModel.setCanRemove(true);
        } else {
            return;
        }

        DialogHelper.showMenu(cardMenu, this);
    }

    private void onKeepCardCancelled(int row) {
        cardListAdapter.hideCard(row);
    }

    private void onKeepCardConfirmed(int row) {
        // Rebinds only a slot that is still shown, so a card already hidden by a sell stays
        // hidden.
        if (cardListAdapter.isCardVisible(row)) {
            showCardDialog(row);
        }
    }

    private void onSellCardConfirmed(int row) {
        showCardDialog(row);
    }

    private void onSellCardCancelled(int row) {
        cardListAdapter.hideCard(row);
    }

    /**
     * The order matters: the cards must be shifted off by the panel width before the slide-in
     * starts from that position.
     */
    private void resetCardPositions() {
        translateCards(packPanel, packPanel.getWidth());
        animateCardsToEdge(packPanel);
    }

    // slides the three card columns in one after another
    private void animateCardsToEdge(ViewGroup card) {
        // The reference x comes from the last left-column slot. Each animator receives the offset
        // edgeEnd minus that slot's own x, together with 0; for example, 300 - 100 = 200 for a
        // slot at x 100.
        int edgeEnd = (int) card.findViewById(cardSlotsLeft[cardSlotsLeft.length - 1]).getX();

        List<Animator> as = new ArrayList<Animator>();

        for (int i = 0; i < cardSlotsLeft.length; i++) {
            View cardSlot = card.findViewById(cardSlotsLeft[i]);
            as.add(AnimUtils.translateFromTo(cardSlot, 350, edgeEnd - (int) cardSlot.getX(), 0));
        }

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(as);
        set1.setDuration(350);

        List<Animator> as2 = new ArrayList<Animator>();
        for (int i = 0; i < cardSlotsMiddle.length; i++) {
            View cardSlot = card.findViewById(cardSlotsMiddle[i]);
            as2.add(AnimUtils.translateFromTo(cardSlot, 350, edgeEnd - (int) cardSlot.getX(), 0));
        }

        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(as2);
        set2.setDuration(350);

        List<Animator> as3 = new ArrayList<Animator>();
        for (int i = 0; i < cardSlotsRight.length; i++) {
            View cardSlot = card.findViewById(cardSlotsRight[i]);
            as3.add(AnimUtils.translateFromTo(cardSlot, 350, edgeEnd - (int) cardSlot.getX(), 0));
        }

        AnimatorSet set3 = new AnimatorSet();
        set3.playTogether(as3);
        set3.setDuration(350);

        // The columns play one after another, left, then middle, then right, each set lasting 350
        // ms, so the whole slide-in takes 1050 ms.
        AnimatorSet set4 = new AnimatorSet();
        set4.playSequentially(set1, set2, set3);

        set4.start();
    }

    /**
     * Applies the same offset to all nine card views; resetCardPositions passes the panel width.
     */
    private void translateCards(ViewGroup card, int translateX) {
        for (int i = 0; i < cardSlotsLeft.length; i++) {
            View cardSlot = card.findViewById(cardSlotsLeft[i]);
            cardSlot.setTranslationX(translateX);
        }

        for (int i = 0; i < cardSlotsMiddle.length; i++) {
            View cardSlot = card.findViewById(cardSlotsMiddle[i]);
            cardSlot.setTranslationX(translateX);
        }

        for (int i = 0; i < cardSlotsRight.length; i++) {
            View cardSlot = card.findViewById(cardSlotsRight[i]);
            cardSlot.setTranslationX(translateX);
        }
    }

    /**
     * Rebinds the grid row at index from pack.slots, with a listener that reopens the options menu
     * on the next tap.
     */
    private void showCardDialog(final int index) {
        CardSlot state = pack.slots.get(index);
        cardListAdapter.bindCard(state, index,
                new CardGrid.OnCardClickListener() {
                    @Override
                    public void onClick(int row) {
                        showCardOptions(row);
                    }
                });
    }

    /**
     * With canSave true the player gets the back-to-packs button. The rewarded-ad save view is
     * added only when quick sell is disabled and an ad is ready, and its reward callback runs
     * saveAll. With canSave false only the next-pack button appears; the go-to-cards button is
     * shown in both cases.
     */
    private void showActionButtons() {
        if (hasCardCollection) {
            gotoMyPacksButton.setVisibility(View.VISIBLE);

            final MainActivity mainActivity = (MainActivity) activity;

            if (!presenter.isQuickSellEnabled()) {
                if (mainActivity.isRewardedReady()) {
                    nextPackAdsView.setVisibility(View.VISIBLE);
                    nextPackAdsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainActivity.showRewardedAd(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.saveAll();
                                }
                            });
                        }
                    });
                }

            }
        } else {
            gotoNextPackButton.setVisibility(View.VISIBLE);
        }
        gotoCardsButton.setVisibility(View.VISIBLE);
    }
}
