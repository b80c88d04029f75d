/*
 * Shows a grid of cards. create stores the source, createView inflates the layout, and setupView
 * asks the source for cards, owned ids, recent ids and the dealer to build the adapter and then
 * set the column count.
 */
package app.packs;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;

import app.activity.BaseFragment;
import app.cards.Card;
import app.util.ViewUtils;

import app.market.CardGridAdapter;

import com.smoqgames.belvelin23.R;

import java.util.List;
import java.util.Set;

public class LatestCardsFragment extends BaseFragment {
    private LatestCardsSource source;

    /**
     * The source must be set through this factory before the view is set up, because setupView
     * reads it with no null check.
     */
    public static LatestCardsFragment create(LatestCardsSource source) {
        LatestCardsFragment result = new LatestCardsFragment();
        result.source = source;
        return result;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.latest_cards_layout, container, false);
    }

    @Override
    protected void setupView() {
        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        CardGridAdapter adapter = new CardGridAdapter(source.getCards(), source.getOwnedCardIds(), source.getRecentIds(), activity, source.getCollection(), gridView);
        gridView.setAdapter(adapter);
        ViewUtils.setGridColumns(activity, gridView);
    }

    /**
     * Supplies everything setupView needs; each getter is called once per view setup.
     */
    public interface LatestCardsSource {

        List<Card> getCards();

        SquadBuilder getCollection();

        Set<Integer> getOwnedCardIds();

        Set<Integer> getRecentIds();
    }
}
