/*
 * Shows a grid of cards supplied by a CardChooserHost, lets the user narrow it with a
 * CollectionFilterPanel, and passes a tapped card back to the host. The host owns the card list,
 * the filter criteria, the counts source and the selection rule, and the fragment only asks for
 * them. A filter change in the panel calls refreshGrid, which runs loadCards. loadCards fetches a
 * freshly filtered list from the host and rebuilds the adapter and the click handler around it.
 */
package app.belvelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.cards.Card;
import app.club.CollectionFilterPanel;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import app.market.CardGridAdapter;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import java.util.List;

public class CardChooserFragment extends BaseFragment {
    private CardChooserHost host;
    private GridView grid;
    private TextView timerText;
    /**
     * Holds the list most recently fetched from the host. The click handler reads this field at
     * tap time, and the adapter is built from the same list in the same call, so a tapped position
     * indexes the list behind the grid.
     */
    private List<Card> cards;

    /**
     * The host is assigned only here, and setupView and loadCards read it without a null check.
     */
    public static Fragment newInstance(CardChooserHost host) {
        CardChooserFragment fragment = new CardChooserFragment();
        fragment.host = host;
        return fragment;
    }
    public void refresh() { loadCards(); }

    /**
     * Does nothing until setupView has found the timer view. After that it makes the label visible
     * and shows the given text.
     */
    public void showTimer(String text) {
        if (timerText != null) {
            timerText.setVisibility(View.VISIBLE);
            timerText.setText(text);
        }
    }

    private static void cancelTimer(CollectionFilterPanel panel) {
        panel.resetAdditionalFiltersPosition();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_pack_and_play_card_chooser, container, false);
    }

    @Override
    public void setupView() {
        grid = rootView.findViewById(R.id.gridview);
        // Called once grid is found so the first list reaches the view. Before grid is set,
        // loadCards would only update the cards field.
        refresh();
        
        View firstRow = rootView.findViewById(R.id.first_row);
        firstRow.setVisibility(View.GONE);
        
        timerText = rootView.findViewById(R.id.play_timer);

        // The panel reads the host's criteria and counts source, and calls refreshGrid after a
        // change, which reloads the grid through loadCards.
        CollectionFilterPanel panel = new CollectionFilterPanel(activity, rootView, new CollectionFilterPanel.FilterPanelHost() {
            @Override
            public app.club.FilterCriteria getFilterState() {
                return host.getChances();
            }

            @Override
            public void refreshGrid() {
                loadCards();
            }

            @Override
            public FilterCountsBuilder getOptionsSource() {
                return host.getCardSource();
            }

            @Override
            public void showGrid() {

            }
        });
        panel.onPause();
        // Filters are built, then suggestions come from the host's selected cards, then the saved
        // filter state is restored.
        panel.setupFilters();
        panel.showSuggestions(host.getSelectedCards());
        panel.restoreFilterState();

        addRootLayoutListener(() -> cancelTimer(panel));
    }

    public interface CardChooserHost {
        SquadBuilder getDeck();

        boolean canSelect();

        List<Card> getCards();

        FilterCountsBuilder getCardSource();

        FilterCriteria getChances();

        List<Card> getSelectedCards();

        void onCardChosen(Card card);
    }
    public void loadCards() {
        cards = host.getCards();
        // Before setupView the grid is null, so only the cards field is refreshed.
        if (grid != null) {
            ViewUtils.setGridColumns(activity, grid);
            SquadBuilder deck = host.getDeck();
            CardGridAdapter adapter = new CardGridAdapter(cards, activity, deck, grid);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parentView, View itemView,
                                        int position, long id) {
                    Card card = cards.get(position);
                    // Taps are ignored while host.canSelect() returns false.
                    if (host.canSelect()) {
                        host.onCardChosen(card);
                    }
                }
            });
        }
    }
}
