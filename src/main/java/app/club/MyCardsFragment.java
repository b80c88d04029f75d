/*
 * Shows the host's cards in a grid with a filter panel and a multi-sell bottom menu. A tap opens
 * the card menu or, in selection mode, hands the card to the host. A long press outside selection
 * mode selects that card and opens the bottom menu, from which the selection is sold through a
 * MultiSellTask. setupView wires the CollectionFilterPanel to the host and calls loadCards, which
 * rebuilds the list, adapter and listeners; the panel's refreshGrid callback also runs loadCards.
 * Grid state is saved to the host on stop and read back in setupView.
 */
package app.club;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.solvenix.dogefut23.app.MainActivity;
import app.activity.BaseFragment;
import app.activity.DialogHelper;
import app.cards.Card;
import app.packs.CollectionCard;
import app.trade.CardSelectionAdapter2;
import com.smoqgames.belvelin23.R;

import particles.ParticleEmitter;

import java.util.List;

import app.toast.Toaster;

public class MyCardsFragment extends BaseFragment {
    /**
     * True means the next select-all tap selects every card; false means it clears the selection.
     * loadCards resets it to true.
     */
    private boolean allSelected = true;
    MyCardsFragment.MyCardsHost host;
    private View bottomMenu;
    private List<CollectionCard> cards;
    private CardSelectionAdapter2 cardAdapter;
    private View hideMenuButton;
    private View sellSelectedButton;
    private View noCardsText;
    private View selectAllButton;
    private CollectionFilterPanel selectionController;
    private GridView gridView;
    private LayoutInflater inflater3;
    private MultiSellTask sellFlow;

    private void resetSelectionState() {
        selectionController.filterManager.reset();
    }

    /**
     * A false argument also plays the coin particles; with true, as onPause passes, only the coins
     * label refreshes. In both cases the menu closes, selection is turned off and the cards are
     * reloaded.
     */
    private void onSellFinished(boolean cancelled) {
        ((MainActivity) activity).refreshCoinsLabel();
        if (!cancelled) {
            startCoinsAnimation(R.id.emiter, R.drawable.such_coins, 40, 90);
            startCoinsAnimation(R.id.emiter2, R.drawable.such_coins, 90, 140);
        }
        bottomMenu.setVisibility(View.GONE);
        cardAdapter.disableSelection();
        loadCards();
    }

    /**
     * Every menu option is enabled, and the discounted flag comes from host.isCardAvailable. A
     * change made in the menu refreshes the grid, and a sale removes that card from the list.
     */
    private void openCardDetail(final CollectionCard card) {
        CardMenuModel menu = new CardMenuModel((MainActivity) activity, card,
                () -> onDetailChanged(),
                () -> onCardSoldFromDetail(card));
        menu.setCanList(true);
        menu.setCanQuickSell(true);
        menu.setCanRemove(true);
        menu.setShowHints(true);
        menu.setCanTrade(true);
        menu.setCanSwap(true);
        menu.setDiscounted(host.isCardAvailable(card.card));
        DialogHelper.show(menu, this);
    }

    private void onLayoutChanged() {
        selectionController.resetAdditionalFiltersPosition();
    }

    private void onDetailChanged() {
        refreshCardGrid();
    }

    private void onCardSoldFromDetail(CollectionCard card) {
        removeCard(card);
    }

    /**
     * The no-cards text appears only for an empty list while the host reports no filtering, so an
     * empty filtered result does not show it.
     */
    private void updateEmptyState() {
        noCardsText.setVisibility(cards.size() == 0 && !host.hasAnyCards() ? View.VISIBLE : View.GONE);
    }

    /**
     * The particle settings are fixed. The two calls in onSellFinished use adjacent angle ranges,
     * 40 to 90 and 90 to 140, anchored on different emitter views.
     */
    private ParticleEmitter startCoinsAnimation(int emiterId, int id, int angleStart, int angleEnd) {
        ParticleEmitter m = new ParticleEmitter(activity,
                100, id,
                1000 * 4);

        m.setScaleRange(0.4f, 0.9f);
        m.setSpeedRange(0.10f, 0.25f);
        m.setAcceleration(1e-5f, 0);
        m.setRotationSpeedRange(90, 180);
        m.setSpeedRange(0.1f, 0.25f, angleStart, angleEnd);
        m.setFadeOut(300, new AccelerateInterpolator());

        View emiter = rootView.findViewById(emiterId);
        m.emit(emiter, 40);
        return m;
    }

    /**
     * Resets the filter manager and redraws the current adapter without rebuilding the list.
     */
    public void refreshCardGrid() {
        resetSelectionState();
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Each call replaces the adapter, so any selection is dropped, the menu hides and allSelected
     * returns to true. The listeners are set again and reach the adapter through the cardAdapter
     * field.
     */
    public void loadCards() {
        cards = host.getCards();
        updateEmptyState();
        resetSelectionState();
        gridView.setNumColumns(host.getColumnCount());
        bottomMenu.setVisibility(View.GONE);
        allSelected = true;
        cardAdapter = new CardSelectionAdapter2(gridView, cards, activity, inflater3);
        gridView.setAdapter(cardAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CollectionCard item = (CollectionCard) parent.getItemAtPosition(position);
                // While selection is on, a tap toggles that card. Otherwise selection mode returns
                // the card to the host, and normal mode opens the detail menu.
                if (!cardAdapter.isSelectionEnabled()) {
                    if (host.isSelectionMode()) {
                        host.onCardSold(item);
                    } else {
                        openCardDetail(item);
                    }
                } else {
                    cardAdapter.toggleSelection(v, item);
                }
            }
        });

        sellSelectedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selling needs selection turned on and at least one card chosen; anything else
                // shows the choose-cards toast.
                if (cardAdapter.isSelectionEnabled() && !cardAdapter.getSelected().isEmpty()) {
                    sellFlow = new MultiSellTask(new SellController((MainActivity) activity), activity, cardAdapter.getSelected());
                    sellFlow.showDialog(MyCardsFragment.this, finished -> MyCardsFragment.this.onSellFinished(finished));
                } else {
                    Toaster.make(activity, activity.getString(R.string.choose_cards_to_sell), Toast.LENGTH_SHORT).show();
                }
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardAdapter.isSelectionEnabled()) {
                    if (allSelected) {
                        allSelected = false;
                        cardAdapter.selectAll(cards);
                    } else {
                        allSelected = true;
                        cardAdapter.clearSelection();
                    }
                    cardAdapter.notifyDataSetChanged();
                }
            }
        });
        hideMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomMenu.setVisibility(View.GONE);
                cardAdapter.disableSelection();
                cardAdapter.notifyDataSetChanged();
            }
        });

        // A long press is consumed only outside selection mode, where it selects just that card
        // and shows the bottom menu.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

                if (!host.isSelectionMode()) {
                    CollectionCard item = (CollectionCard) parent.getItemAtPosition(position);
                    cardAdapter.selectOnly(item);

                    bottomMenu.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    return false;
                }
            }
        });

        gridView.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the card from the fragment's list and notifies the grid adapter without asking the
     * host for a new list.
     */
    public void removeCard(CollectionCard card) {
        updateEmptyState();
        cards.remove(card);
        refreshCardGrid();
    }

    /**
     * A sale still running at pause is closed as cancelled, so no coin animation plays, and the
     * task is cancelled in any case.
     */
    @Override
    public void onPause() {
        if (sellFlow != null) {
            if (sellFlow.isRunning()) {
                onSellFinished(true);
            }

            sellFlow.cancel();
        }
        super.onPause();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        this.inflater3 = inflater;
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_my_cards, container, false);
        return root;
    }

    /**
     * The grid's saved state goes to the host, which outlives this fragment, so the next setupView
     * can hand it to the filter panel.
     */
    @Override
    public void onStop() {
        if (gridView != null) {
            host.restoreState(gridView.onSaveInstanceState());
        }

        if (sellFlow != null) {
            sellFlow.cancel();
        }

        super.onStop();
    }

    /**
     * Views are found first. Then the filter panel gets a host that bridges to this fragment's
     * host, saved grid state is restored, the filters are set up, suggestions come from
     * host.getSortOptions, and the filter state is restored. Only then are the cards loaded.
     */
    @Override
    public void setupView() {
        bottomMenu = rootView.findViewById(R.id.bottom_menu);
        noCardsText = rootView.findViewById(R.id.no_cards_text);
        selectAllButton = bottomMenu.findViewById(R.id.select_all);
        hideMenuButton = bottomMenu.findViewById(R.id.hide_bottom_menu);
        View quickSellAllButton = rootView.findViewById(R.id.button0);
        quickSellAllButton.setVisibility(View.GONE);
        sellSelectedButton = bottomMenu.findViewById(R.id.sell_selected);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        bottomMenu.setVisibility(View.GONE);

        selectionController = new CollectionFilterPanel(activity, rootView, new CollectionFilterPanel.FilterPanelHost() {
            @Override
            public FilterCriteria getFilterState() {
                return host.getFilter();
            }

            @Override
            public void refreshGrid() {
                loadCards();
            }

            @Override
            public FilterCountsBuilder getOptionsSource() {
                return host.getCardFilter();
            }

            @Override
            public void showGrid() {
                bottomMenu.setVisibility(View.GONE);
            }
        });

        Parcelable cardsSavedState = host.getSavedState();
        if (cardsSavedState != null) {
            selectionController.restoreGridState(cardsSavedState);
        }

        selectionController.setupFilters();
        selectionController.showSuggestions(host.getSortOptions());
        selectionController.restoreFilterState();
        loadCards();
        // Layout changes reset the position of the panel's additional filters.
        addRootLayoutListener(() -> onLayoutChanged());
    }

    /**
     * Implemented by MyCardsController. The fragment calls it for data, filter, layout and saved
     * state, and calls onCardSold to return a picked card.
     */
    public interface MyCardsHost {
        boolean isSelectionMode();

        List<CollectionCard> getCards();

        FilterCriteria getFilter();

        boolean hasAnyCards();

        boolean isCardAvailable(Card card);

        List<Card> getSortOptions();

        FilterCountsBuilder getCardFilter();

        int getColumnCount();

        Parcelable getSavedState();

        void onCardSold(CollectionCard card);

        void restoreState(Parcelable state);
    }
}
