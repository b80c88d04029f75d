/*
 * Grid adapter for cards that can be ticked. Each entry carries a display card and an optional
 * collection card, and only entries with the collection card can be selected. Selection lives in a
 * set of entries: views read it to draw the checkbox, and callers read it back either as the
 * entries or as their collection cards.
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
import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectableCardAdapter extends BaseAdapter {
    private List<CardInfo> cards;
    private Activity activity;
    private LayoutInflater inflater;
    private GridView gridView;
    private Set<CardInfo> selected;

    public SelectableCardAdapter(GridView gridView, List<CardInfo> items, Activity activity, LayoutInflater inflater) {
        this.gridView = gridView;
        this.cards = items;
        this.activity = activity;
        this.inflater = inflater;
        this.selected = new HashSet<CardInfo>();
    }

    /**
     * Entries without a collection card are shown dimmed and never get a checkbox or enter the
     * selection.
     */
    private boolean isSelectable(CardInfo info) {
        return info.cardInfo != null;
    }

    public Set<CollectionCard> getSelectedItems() {
        Set<CollectionCard> res = new HashSet<CollectionCard>();
        for (CardInfo info : selected) {
            res.add(info.cardInfo);
        }
        return res;
    }

    /**
     * Returns the live set, so changes by the caller alter this adapter's selection.
     */
    public Set<CardInfo> getSelectedCards() {
        return selected;
    }

    public boolean isSelected(CardInfo item) {
        return selected.contains(item);
    }

    /**
     * Shows the checkbox only for selectable entries, with the on or off drawable chosen by
     * membership in the selected set.
     */
    public void updateCheckbox(ViewGroup cell, CardInfo info) {
        ImageView checkbox = (ImageView) cell.findViewById(R.id.checkbox);
        if (selected != null && isSelectable(info)) {
            checkbox.setVisibility(View.VISIBLE);
            boolean isSelected = selected.contains(info);
            checkbox.setImageResource(isSelected ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * Removal is checked first, so an entry already in the set can always be deselected, while
     * adding is refused for unselectable entries. The passed cell's checkbox is redrawn right away
     * instead of waiting for the grid to rebind.
     */
    public void toggleSelection(View cell, CardInfo info) {
        if (selected.contains(info)) {
            selected.remove(info);
        } else if (isSelectable(info)) {
            selected.add(info);
        }
        updateCheckbox((ViewGroup) cell, info);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int index) {
        return cards.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewGroup cell = (ViewGroup) (convertView == null
                ? inflater.inflate(R.layout.cell_sb_card_selection, parent, false)
                : convertView);
        GridSizer.applyRatioLarge(cell, gridView);
        CardInfo info = cards.get(index);
        // Requires the activity to be a MainActivity; the inventory is fetched from its component
        // on each bind.
        SquadBuilder inventory = ((MainActivity) activity).getAppComponent().getDealer();
        CardViews.bindCardFromItem(activity, inventory, info.card, cell);
        updateCheckbox(cell, info);
        cell.setAlpha(info.cardInfo == null ? 0.5f : 1.0f);
        return cell;
    }
}
