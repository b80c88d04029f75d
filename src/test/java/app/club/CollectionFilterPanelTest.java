/*
 * Builds CollectionFilterPanel on the market layout, hosted in a set-up FragmentActivity. The
 * panel gets a filter state and an options source built from three market cards rated 85, 85 and
 * 70. The test opens the rating filter and checks the grid of distinct ratings. It then picks 85
 * and checks that the choice reaches FilterCriteria, the filter's label and the host's refresh
 * count.
 */
package app.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cards.Card;
import app.packs.CollectionCard;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionFilterPanelTest {

    /**
     * Only id, type and rating are set; ratings are all the rating filter needs.
     */
    private static Card card(int id, int rating) {
        Card card = new Card();
        card.cardId = id;
        card.type = CardType.RARE_GOLD;
        card.rating = rating;
        return card;
    }

    /** The market's filter panel, built on the market layout as MarketListFragment builds it: the rating filter narrows the grid. */
    @Test
    public void theMarketFilterPanelOpensARatingGridAndFiltersByTheChosenRating() {
        // The MainActivity is only built and is passed as the panel's activity, while the set-up
        // FragmentActivity shows the layout.
        MainActivity market = Robolectric.buildActivity(MainActivity.class).get();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup root = (ViewGroup) LayoutInflater.from(screen).inflate(R.layout.market_layout, null);
        screen.setContentView(root);
        FilterCriteria filter = new FilterCriteria();
        // No owned cards; the three market cards give two distinct ratings, 85 and 70.
        FilterCountsBuilder counts = new FilterCountsBuilder(Collections.<CollectionCard>emptyList(),
                Arrays.asList(card(1, 85), card(2, 85), card(3, 70)));
        // A one-element array, so the anonymous host can count refreshes.
        int[] refreshes = {0};
        CollectionFilterPanel panel = new CollectionFilterPanel(market, root, new CollectionFilterPanel.FilterPanelHost() {
            public void showGrid() { }
            public void refreshGrid() { refreshes[0]++; }
            public FilterCriteria getFilterState() { return filter; }
            public FilterCountsBuilder getOptionsSource() { return counts; }
        });
        // The panel is paused, set up and restored in this order before any click.
        panel.onPause();
        panel.setupFilters();
        panel.restoreFilterState();

        root.findViewById(R.id.filter_2).performClick();
        // Idling the main looper runs work posted by the click before the grid is checked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView ratings = root.findViewById(R.id.grid_view_filter);
        assertEquals(View.VISIBLE, ratings.getVisibility());
        // Two cells, one for 85 and one for 70; the 85 card appears twice but gets one cell, and
        // the first cell shows 85.
        assertEquals(2, ratings.getAdapter().getCount());
        View cell = ratings.getAdapter().getView(0, null, ratings);
        assertEquals("85", ((TextView) cell.findViewById(R.id.optionalName)).getText().toString());

        // Picking the 85 cell sets overall to 85, writes "85" on filter2_text and refreshes the
        // grid once.
        ratings.performItemClick(cell, 0, 0);
        assertEquals(Integer.valueOf(85), filter.getOverall());
        assertEquals("85", ((TextView) root.findViewById(R.id.filter2_text)).getText().toString());
        assertEquals(1, refreshes[0]);
    }
}
