/*
 * Shows a searchable grid of market cards, filtered and sorted by the FilterCriteria the activity
 * returns from getDraftQueue, and opens a card menu with listing enabled when a card is picked.
 * marketFilter is only assigned in setupView, and loadItems, isFilterable and the filter panel
 * host all read it. So items can only load once setupView has set it. The filter panel talks back
 * through a host object that hands over the same criteria, refreshes the grid and builds option
 * counts from the owned entries and all cards.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.solvenix.dogefut23.app.MainActivity;
import app.activity.CardComparator;
import app.activity.DialogHelper;
import app.cards.Card;
import app.cards.NumberedEntry;
import app.cards.Pack;
import app.cards.Reward;
import app.club.CardMenuModel;
import app.club.CollectionFilterPanel;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class MarketListFragment extends PickerFragment<Card> {
    /**
     * The same object the activity returns from getDraftQueue, so changes made to it anywhere show
     * up in this list.
     */
    private FilterCriteria marketFilter;

    @Override
    protected List<Card> loadItems() {

        // Optional filter parts are passed as null ids when unset.
        NumberedEntry nation = marketFilter.getNation();
        Integer overall = marketFilter.getOverall();
        CardType cardType = marketFilter.getCardType();
        Reward league = marketFilter.getLeague();
        Pack club = marketFilter.getClub();
        // When hideOwned is on, the dealer's owned ids go to filterCards; otherwise an empty set
        // is passed.
        List<Card> cards = mainActivity.getAppComponent().getDataStore().filterCards(
                nation != null ? nation.getNumericId() : null,
                overall,
                cardType,
                league != null ? league.id : null,
                club != null ? club.id : null,
                marketFilter.getName(),
                marketFilter.isHideOwned() ? mainActivity
                        .getAppComponent().getDealer().getOwnedIds() : new HashSet<>()
        );

        // Sorts the returned list in place by the chosen sort option before it is handed to the
        // grid.
        Collections.sort(cards, new CardComparator(marketFilter.getSortOption()));
        return cards;
    }

    @Override
    protected boolean isFilterable() {
        return mainActivity.getDraftQueue().isFiltering();
    }

    /**
     * Static helper, so the layout listener captures only the panel.
     */
    private static void resetFiltersPosition(CollectionFilterPanel collectionFilterPanel) {
        collectionFilterPanel.resetAdditionalFiltersPosition();
    }

    /**
     * Empty action passed to the card menu, which needs a callback but has nothing to do after it
     * closes here.
     */
    private static void emptyAction() {
    }

    @Override
    protected Card resolveTypedItem(ArrayAdapter<Card> adapter, String item) {
        return ((CardAutocompleteAdapter) adapter).findByName(item);
    }

    /**
     * Option counts come from the user's owned entries set against the full card list.
     */
    public FilterCountsBuilder createSearchState() {
        return new FilterCountsBuilder(
                mainActivity.getAppComponent().getDealer().getEntries(),
                mainActivity.getAppComponent().getDataStore().getCards());
    }

    @Override
    public void onItemPicked(Card card) {
        // Enables listing, hints and market mode, so the menu offers market actions for the picked
        // card.
        CardMenuModel dialog = new CardMenuModel(mainActivity, card, MarketListFragment::emptyAction);
        dialog.setCanList(true);
        dialog.setShowHints(true);
        dialog.setInMarket(true);
        DialogHelper.showDialog(dialog, this);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.market_layout, container, false);
    }


    @Override
    public void setupView() {
        // Assigned before anything else so marketFilter is non-null for loadItems and the panel
        // host.
        marketFilter = ((MainActivity) activity).getDraftQueue();

        super.setupView();

        // The shared layout's two buttons are not used on this screen.
        rootView.findViewById(R.id.button1).setVisibility(View.GONE);
        rootView.findViewById(R.id.button2).setVisibility(View.GONE);


        CollectionFilterPanel collectionFilterPanel = new CollectionFilterPanel(mainActivity, rootView, new CollectionFilterPanel.FilterPanelHost() {
            @Override
            public FilterCriteria getFilterState() {
                return MarketListFragment.this.marketFilter;
            }

            @Override
            public void refreshGrid() {
                MarketListFragment.this.refreshGrid();
            }

            @Override
            public FilterCountsBuilder getOptionsSource() {
                return MarketListFragment.this.createSearchState();
            }

            // Left empty because the grid is already on screen.
            @Override
            public void showGrid() {
            }
        });
        // restoreFilterState runs after setupFilters, so saved state is applied to the filters
        // just built.
        collectionFilterPanel.onPause();
        collectionFilterPanel.setupFilters();
        collectionFilterPanel.restoreFilterState();

        // Each root layout pass puts the additional filters back to their starting position.
        addRootLayoutListener(() -> resetFiltersPosition(collectionFilterPanel));
    }

    @Override
    protected ListAdapter createAdapter() {
        // The grid adapter also gets the dealer and the grid view along with the card list.
        return new CardGridAdapter(items, getActivity(), mainActivity.getAppComponent().getDealer(), gridView);
    }

    @Override
    protected ArrayAdapter<Card> createSearchAdapter() {
        return new CardAutocompleteAdapter(mainActivity, items);
    }
}
