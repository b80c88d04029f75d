/*
 * Lets the user pick cards from their collection to add to a trade. A SelectionHost supplies the
 * cards, filter, limits and column count and receives the confirmed set. The fragment shows the
 * cards in a grid through a selection adapter and a filter panel whose refresh reloads the grid.
 * Taps enforce the remaining-slot limit and the host's maximum card level before toggling a card,
 * and the add button shows the current selection count.
 */
package app.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;
import app.cards.Card;
import app.club.CollectionFilterPanel;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import app.packs.CollectionCard;
import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

import java.util.List;
import java.util.Set;

import app.toast.Toaster;

public class ItemSelectionFragment extends BaseFragment {

    /**
     * Set only through newInstance; a fragment created any other way has no host, and setupView
     * then leaves the layout untouched.
     */
    private SelectionHost host;
    private GridView gridView;
    private TextView addButton;
    private CardSelectionAdapter2 selectionAdapter;
    private List<CollectionCard> items;
    private CollectionFilterPanel detailPopup;
    /**
     * Taken from host.getRemainingSlots once, when the views are set up, and not updated
     * afterwards.
     */
    private int maxSelectable;

    public static ItemSelectionFragment newInstance(SelectionHost host) {
        ItemSelectionFragment fragment = new ItemSelectionFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_trade_item_selection, container, false);
    }

    @Override
    public void setupView() {
        if (host == null) return;

        gridView = (GridView) rootView.findViewById(R.id.gridview);
        rootView.findViewById(R.id.button0).setVisibility(View.GONE);
        rootView.findViewById(R.id.button1).setVisibility(View.GONE);
        addButton = (TextView) rootView.findViewById(R.id.add_skins);
        gridView.setNumColumns(host.getGridColumns());

        rootView.findViewById(R.id.trading_help).setVisibility(View.GONE);
        rootView.findViewById(R.id.selection_info).setVisibility(View.GONE);

        setupViews();
    }

    /**
     * Order matters: loadItems must run before updateAddButton and the empty check, because both
     * read the adapter and the items list it creates.
     */
    private void setupViews() {
        maxSelectable = host.getRemainingSlots();
        addButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                host.onSelectionConfirmed(selectionAdapter.getSelected());
            }
        });

        TextView emptyText = (TextView) rootView.findViewById(R.id.no_cards_text);
        loadItems();
        updateAddButton();
        setupOverlay();

        // With no cards, the grid and add button are hidden and the no-cards text is shown
        // instead, so no click listener is attached.
        if (items.size() == 0) {
            addButton.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_cards);
        } else {
            gridView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    CollectionCard item = items.get(pos);
                    // Limits apply only when adding, so a selected card can always be deselected.
                    // For example, with maxSelectable 3 and three cards chosen, a fourth tap shows
                    // the limit toast and changes nothing. A card rated above host.getMaxCardLevel
                    // is silently ignored.
                    if (!selectionAdapter.isSelected(item)) {
                        if (selectionAdapter.getSelected().size() >= maxSelectable) {
                            Toaster.makeText(activity, activity.getString(R.string.max_10_items, maxSelectable), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (item.card.rating > host.getMaxCardLevel()) {
                            return;
                        }
                    }
                    selectionAdapter.toggleSelection(view, item);
                    updateAddButton();
                }
            });
        }
    }

    private void setupOverlay() {
        detailPopup = new CollectionFilterPanel(activity, rootView, new CollectionFilterPanel.FilterPanelHost() {
            @Override
            public void showGrid() {
            }

            // Runs when the filter panel changes the criteria: the grid is rebuilt from
            // host.getItems, and the button count is refreshed from the new adapter.
            @Override
            public void refreshGrid() {
                loadItems();
                updateAddButton();
            }

            @Override
            public FilterCriteria getFilterState() {
                return host.getFilter();
            }

            @Override
            public FilterCountsBuilder getOptionsSource() {
                return host.getStats();
            }
        });
        detailPopup.setupFilters();
        detailPopup.showSuggestions(host.getOwnedCards());
        detailPopup.restoreFilterState();
        // Repositions the panel's additional filters whenever the root layout changes.
        addRootLayoutListener(() -> refreshOverlay());
    }

    private void refreshOverlay() {
        detailPopup.resetAdditionalFiltersPosition();
    }

    private void updateAddButton() {
        addButton.setText(activity.getString(R.string.add_selected_item, selectionAdapter.getSelected().size()));
    }

    /**
     * Fetches the current items from the host and swaps in a new adapter, so the selection
     * afterwards comes from the new adapter rather than the previous one. The column count gets
     * the extra setting while the host filter is active.
     */
    public void loadItems() {
        items = host.getItems();
        ViewUtils.setGridColumnsWithExtra(activity, gridView, host.getFilter().isActive());
        selectionAdapter = new CardSelectionAdapter2(gridView, items, activity, inflater);
        selectionAdapter.enableSelection();
        gridView.setAdapter(selectionAdapter);
    }

    public interface SelectionHost {
        List<CollectionCard> getItems();

        void onSelectionConfirmed(Set<CollectionCard> selected);

        FilterCriteria getFilter();

        FilterCountsBuilder getStats();

        int getMaxCardLevel();

        int getGridColumns();

        List<Card> getOwnedCards();

        int getRemainingSlots();
    }
}
