/*
 * Grid screen for choosing a card, driven entirely by a PredictorSquadProvider. setupView binds
 * the grid, hides three buttons in the additional-filters bar, and wires a CollectionFilterPanel.
 * The panel's host callbacks read the provider's criteria and option counts and rebind the grid
 * when filters change. Each bind fetches a fresh card list, keeps it in a field, and installs a
 * new adapter and click listener over it.
 */
package app.predictor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import app.cards.Card;
import app.club.CollectionFilterPanel;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import com.smoqgames.belvelin23.R;
import app.market.CardGridAdapter;
import app.packs.SquadBuilder;

import java.util.List;

public class PredictorSquadFragment extends BaseFragment {

    private PredictorSquadProvider provider;
    private List<Card> cards;
    private GridView gridView;

    /**
     * The provider is stored as a plain field, so the fragment must be created here to have one.
     */
    public static Fragment newInstance(PredictorSquadProvider provider) {
        PredictorSquadFragment fragment = new PredictorSquadFragment();
        fragment.provider = provider;
        return fragment;
    }

    public void refresh() {
        bindGrid();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_allcards, parent, false);
    }

    private static void finishLoad(CollectionFilterPanel filterPanel) {
        filterPanel.resetAdditionalFiltersPosition();
    }

    @Override
    public void setupView() {
        // The grid must be assigned before refresh, because bindGrid skips all view work while
        // gridView is null.
        gridView = rootView.findViewById(R.id.gridview);

        refresh();

        ViewGroup additionalFilters = rootView.findViewById(R.id.additional_filters);
        additionalFilters.findViewById(R.id.button0).setVisibility(View.GONE);
        additionalFilters.findViewById(R.id.button1).setVisibility(View.GONE);
        additionalFilters.findViewById(R.id.button2).setVisibility(View.GONE);

        CollectionFilterPanel filterPanel = new CollectionFilterPanel(activity, rootView, new CollectionFilterPanel.FilterPanelHost() {
            @Override
            public FilterCriteria getFilterState() {
                return provider.getSettings();
            }

            @Override
            public void refreshGrid() {
                bindGrid();
            }

            @Override
            public FilterCountsBuilder getOptionsSource() {
                return provider.getSquadState();
            }

            @Override
            public void showGrid() {
            }
        });
        // Order used by this screen: onPause on the panel, then build the filters, seed
        // suggestions from the provider's current card list, and restore the saved filter state.
        filterPanel.onPause();
        filterPanel.setupFilters();
        filterPanel.showSuggestions(provider.getAllCards());
        filterPanel.restoreFilterState();

        // Deferred to the root layout listener, so the reset runs after layout rather than during
        // setup.
        addRootLayoutListener(() -> finishLoad(filterPanel));
    }

    /**
     * Contract the hosting screen fulfils; PredictorSquadData is one implementation.
     */
    public interface PredictorSquadProvider {
        int getColumnCount();
        List<Card> getCards();
        SquadBuilder getTeam();
        FilterCriteria getSettings();
        boolean isSelectable();

        void selectCard(Card card);

        FilterCountsBuilder getSquadState();

        List<Card> getAllCards();
    }

    /**
     * Before gridView is assigned, this still refreshes the card list and skips only the view
     * update.
     */
    public void bindGrid() {
        this.cards = provider.getCards();

        if (gridView != null) {
            // The column count is requested on every bind, so it follows whether a filter is
            // active.
            gridView.setNumColumns(provider.getColumnCount());
            CardGridAdapter adapter = new CardGridAdapter(this.cards, activity, provider.getTeam(), gridView);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {
                    // Reads from the field that the next bind replaces along with the adapter, so
                    // a tap always indexes the list currently shown.
                    Card card = PredictorSquadFragment.this.cards.get(position);
                    // Taps are ignored when the provider reports it is not selectable.
                    if (provider.isSelectable()) {
                        provider.selectCard(card);
                    }
                }
            });
        }

    }
}
