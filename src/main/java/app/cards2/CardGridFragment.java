/*
 * Shows a grid of cards supplied by a Host and routes taps back to it, with a filter panel that
 * refreshes the grid as filters change. setupView assigns the grid view, and setupGrid does
 * nothing until it has; each setupGrid call then builds a new adapter from the host's current
 * cards. In limited mode taps toggle selections up to the host's cap, and the host later reads
 * them through getSelectedCards. Otherwise a tap is passed to the host only in multi-select mode.
 */
package app.cards2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import app.activity.BaseFragment;
import app.cards.Card;
import app.club.CollectionFilterPanel;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import app.packs.SquadBuilder;
import app.trade.CardSelectionAdapter;
import app.util.ViewUtils;

import app.toast.Toaster;

import text2.StringDecoder;

import com.smoqgames.belvelin23.R;

import java.util.List;
import java.util.Set;

public class CardGridFragment extends BaseFragment {
    private CardSelectionAdapter adapter;
    private GridView gridView;

    private Host host;

    /**
     * The host is kept in a field that every method dereferences, so the fragment has to be
     * created through this factory.
     */
    public static CardGridFragment newInstance(final Host host) {
        CardGridFragment fragment = new CardGridFragment();
        fragment.host = host;
        return fragment;
    }

    /**
     * Needs setupGrid to have run with a grid present; before that the adapter is null.
     */
    public Set<Card> getSelectedCards() {
        return adapter.getSelected();
    }

    public void setupGrid() {
        if (gridView != null) {
            // The column layout depends on whether a filter is active, and it is recomputed on
            // every refresh as well.
            ViewUtils.setGridColumnsWithExtra(activity, gridView, host.getFilterState().isActive());

            adapter = new CardSelectionAdapter(host.getAvailableCards(), host.getOwnedIds(), activity, host.getSaveData(), gridView);
            // In limited mode the grid starts with the host's already picked cards marked.
            if (host.isSelectionLimited()) {
                adapter.setSelected(host.getSelectedCardsList());
            }

            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Card card = (Card) adapter.getItem(position);
                    if (host.isSelectionLimited()) {
                        Set<Card> selected = adapter.getSelected();
                        // Deselecting is always allowed; new selections are capped at the maximum
                        if (selected.contains(card) || selected.size() + host.getCurrentCount() < host.getMaxCount()) {
                            adapter.toggleSelection(view, card);
                        } else {
                            // The message ends with the maximum count so the user sees the cap.
                            Toaster.makeText(activity, StringDecoder.decode(new byte[]{}) + host.getMaxCount(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Outside limited mode taps are ignored unless the host is in multi-select
                        // mode.
                        if(host.isMultiSelect()) {
                            host.toggleCard(card);
                        }
                    }
                }
            });
        }
    }

    public void reload() {
        setupGrid();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_allcards, container, false);
    }

    @Override
    public void setupView() {
        if (host.isMultiSelect()) {
            rootView.findViewById(R.id.additional_filters_button).setVisibility(View.GONE);
        }
        // Assigned before reload so that setupGrid sees a non-null grid.
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        reload();
        rootView.findViewById(R.id.button1).setVisibility(View.GONE);
        rootView.findViewById(R.id.button2).setVisibility(View.GONE);
        final CollectionFilterPanel additionalFilerPanel = new CollectionFilterPanel(
                activity, rootView,
                new CollectionFilterPanel.FilterPanelHost() {

                    @Override
                    public FilterCriteria getFilterState() {
                        return host.getFilterState();
                    }

                    @Override
                    public void showGrid() {

                    }

                    @Override
                    public void refreshGrid() {
                        // Updates the existing adapter's cards and column count in place instead
                        // of rebuilding the adapter as setupGrid does.
                        adapter.setCards(host.getAvailableCards());
                        ViewUtils.setGridColumnsWithExtra(activity, gridView, host.getFilterState().isActive());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public FilterCountsBuilder getOptionsSource() {
                        return host.getCardFilter();
                    }
                });

        // The panel is paused, has its filters built, gets suggestions from the full card list and
        // then restores its saved filter state, in that order.
        additionalFilerPanel.onPause();
        additionalFilerPanel.setupFilters();
        additionalFilerPanel.showSuggestions(host.getAllCards());
        additionalFilerPanel.restoreFilterState();

        // Each root layout pass resets the position of the additional filters.
        addRootLayoutListener(() -> reloadCards(additionalFilerPanel));
    }

    private static void reloadCards(final CollectionFilterPanel additionalFilerPanel) {
        additionalFilerPanel.resetAdditionalFiltersPosition();
    }

    /**
     * Supplies cards, filter state and selection limits; getMaxCount and getCurrentCount are only
     * consulted when isSelectionLimited is true.
     */
    public interface Host {
        boolean isMultiSelect();

        FilterCriteria getFilterState();

        List<Card> getAvailableCards();

        FilterCountsBuilder getCardFilter();

        SquadBuilder getSaveData();

        List<Card> getAllCards();

        void toggleCard(Card card);

        List<Card> getSelectedCardsList();

        int getMaxCount();

        int getCurrentCount();

        boolean isSelectionLimited();

        Set<Integer> getOwnedIds();
    }
}
