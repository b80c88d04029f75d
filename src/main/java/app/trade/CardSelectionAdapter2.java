/*
 * Supplies card cells to a GridView and keeps an optional set of selected cards. Selection mode is
 * off while the set is null; enableSelection or selectOnly create it, disableSelection drops it,
 * and getView and updateCheckbox read it to decide each cell's checkbox. Cards flagged special or
 * new never enter the set through this adapter's methods, so their checkbox stays hidden, and
 * special cards show a circle marker instead. Selection must be switched on before isSelected,
 * toggleSelection, clearSelection or selectAll are called.
 */
package app.trade;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.activity.GridSizer;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardSelectionAdapter2 extends BaseAdapter {
    private List<CollectionCard> cards;
    private Activity activity;
    private GridView grid;
    private LayoutInflater inflater;
    /**
     * Null means selection mode is off; any non-null set, even an empty one, means it is on.
     */
    private Set<CollectionCard> selected;

    public CardSelectionAdapter2(GridView grid, List<CollectionCard> cards, Activity activity, LayoutInflater inflater) {
        this.grid = grid;
        this.cards = cards;
        this.activity = activity;
        this.inflater = inflater;
        this.selected = null;
    }

    /**
     * A card is eligible only when it is neither special nor new; a new but ordinary card, for
     * example, is rejected.
     */
    private boolean isSelectable(CollectionCard card) {
        return !card.isSpecial && !card.isNew;
    }

    public Set<CollectionCard> getSelected() {
        return this.selected;
    }

    public boolean isSelectionEnabled() {
        return this.selected != null;
    }

    public boolean isSelected(CollectionCard card) {
        return this.selected.contains(card);
    }
    
    public int getCount() {
        return this.cards.size();
    }
    
    public Object getItem(int index) {
        return this.cards.get(index);
    }
    
    /**
     * Every row reports id 0, so ids cannot tell cards apart.
     */
    public long getItemId(int index) {
        return 0;
    }
    
    /**
     * Reuses the recycled cell when one is given, sizes it to the grid, then binds badge, marker
     * and checkbox; both branches set the circle's visibility so a recycled cell never keeps the
     * previous card's marker.
     */
    public View getView(int index, View view, ViewGroup parent) {
        ViewGroup itemView;
        if (view == null) {
            itemView = (ViewGroup) this.inflater.inflate(R.layout.cell_sb_card_selection, parent, false);
        } else {
            itemView = (ViewGroup) view;
        }

        GridSizer.applyRatioLarge(itemView, this.grid);

        CollectionCard card = this.cards.get(index);
        // The cast ties this adapter to MainActivity as its host.
        SquadBuilder builder = (((MainActivity) this.activity).getAppComponent()).getDealer();
        CardViews.bindOpenedBadge(this.activity, builder, card, itemView);
        ImageView circle = (ImageView) itemView.findViewById(R.id.circle);
        if (circle != null) {
            if (card.isSpecial) {
                circle.setVisibility(View.VISIBLE);
                circle.setImageResource(R.drawable.market_circle);
            } else {
                circle.setVisibility(View.GONE);
            }
        }

        updateCheckbox(itemView, card);
        return itemView;
    }


    /**
     * The checkbox shows only while selection is on and the card is eligible, with its image
     * reflecting set membership; every other case hides it.
     */
    public void updateCheckbox(ViewGroup view, CollectionCard card) {
        ImageView checkbox = view.findViewById(R.id.checkbox);
        if (this.selected != null && this.isSelectable(card)) {
            checkbox.setVisibility(View.VISIBLE);
            int imageId;
            if (this.selected.contains(card)) {
                imageId = R.drawable.checkbox_on;
            } else {
                imageId = R.drawable.checkbox_off;
            }
            checkbox.setImageResource(imageId);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * Removal happens whatever the card's eligibility, adding only for eligible cards; only the
     * clicked cell is refreshed, not the whole grid.
     */
    public void toggleSelection(View viewClicked, CollectionCard card) {
        if (this.selected.contains(card)) {
            this.selected.remove(card);
        } else if (this.isSelectable(card)) {
            this.selected.add(card);
        }
        this.updateCheckbox((ViewGroup) viewClicked, card);
    }

    /**
     * Starts from an empty set and drops any earlier selection; cells are not redrawn here, so
     * checkboxes appear only once cells are rebound.
     */
    public void enableSelection() {
        this.selected = new HashSet<>();
    }

    /**
     * A fresh set is created even when the card is ineligible, leaving selection on with nothing
     * chosen; all cells are redrawn because other cells may lose their check.
     */
    public void selectOnly(CollectionCard card) {
        this.selected = new HashSet<>();
        if (this.isSelectable(card)) {
            this.selected.add(card);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Empties the set but keeps it, so selection stays on; no redraw happens here.
     */
    public void clearSelection() {
        this.selected.clear();
    }

    public void disableSelection() {
        this.selected = null;
    }

    /**
     * The list may differ from the adapter's own; ineligible cards are skipped, duplicates are
     * absorbed by the set, and cells are not redrawn.
     */
    public void selectAll(List<CollectionCard> cardList) {
        for (CollectionCard card : cardList) {
            if (this.isSelectable(card)) {
                this.selected.add(card);
            }
        }
    }
}
