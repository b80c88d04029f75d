/*
 * Grid adapter for trade cards that dims cards whose id is not in the owned set and, while
 * selection is active, draws a checkbox in each cell. A null selected set means selection is off
 * and every checkbox is hidden; setSelected turns selection on.
 */
package app.trade;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.activity.CardViews;
import app.activity.GridSizer;
import app.cards.Card;
import app.packs.SquadBuilder;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardSelectionAdapter extends BaseAdapter {

    private List<Card> cards;
    private Set<Integer> ownedIds;
    private Activity activity;
    private SquadBuilder cardRenderer;
    private LayoutInflater inflater;
    private GridView grid;

    /**
     * Membership depends on Card's equals and hashCode, because this is a HashSet.
     */
    private Set<Card> selected = null;

    public CardSelectionAdapter(List<Card> cards, Set<Integer> ownedIds, Activity activity,
                                SquadBuilder cardRenderer, GridView grid) {
        this.cardRenderer = cardRenderer;
        this.cards = cards;
        this.ownedIds = ownedIds;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.grid = grid;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        return cards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Returns the live set rather than a copy, so callers see later toggles and can change the set
     * themselves.
     */
    public Set<Card> getSelected() {
        return selected;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewGroup cell;

        if (view == null) {
            cell = (ViewGroup) inflater.inflate(R.layout.cell_sb_card_selection_trade, viewGroup,
                    false);
        } else {
            cell = (ViewGroup) view;
        }

        GridSizer.applyRatioLarge(cell, grid);

        Card card = cards.get(i);

        CardViews.bindCardFromItem(activity, cardRenderer, card, cell);
        updateCheckbox(cell, card);

        View innerCard = cell.findViewById(R.id.selected_card);

        // Example: an unowned card is drawn at half opacity and an owned card fully opaque.
        innerCard.setAlpha(ownedIds.contains(card.cardId) ? 1 : 0.5f);

        return cell;
    }

    public void updateCheckbox(ViewGroup cell, Card card) {
        ImageView imageView = (ImageView) cell.findViewById(R.id.checkbox_trade);

        if (selected != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(
                    selected.contains(card) ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the list into a new set, so duplicates collapse and later changes to the list do not
     * affect the selection.
     */
    public void setSelected(List<Card> cards) {
        selected = new HashSet<>(cards);
    }

    /**
     * Only swaps the list. The caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    /**
     * setSelected must have run first, and view must be the cell showing card. Only that cell's
     * checkbox is redrawn, with no full refresh.
     */
    public void toggleSelection(View view, Card card) {
        if (selected.contains(card)) {
            selected.remove(card);
        } else {
            selected.add(card);
        }
        updateCheckbox((ViewGroup) view, card);
    }
}
