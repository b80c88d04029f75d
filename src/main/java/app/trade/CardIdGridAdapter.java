/*
 * Shows a grid of cards given only by their integer ids: each cell looks the id up in the
 * inventory's card collection, then sizes and fills a recycled or newly inflated card cell.
 */
package app.trade;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.activity.CardViews;
import app.activity.GridSizer;
import app.cards.Card;
import app.packs.SquadBuilder;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class CardIdGridAdapter extends BaseAdapter {
    private List<Integer> cardIds;
    private SquadBuilder inventory;
    private Activity activity;
    private GridView gridView;

    public CardIdGridAdapter(List<Integer> ids, Activity activity, SquadBuilder inventory, GridView gridView) {
        this.inventory = inventory;
        this.cardIds = ids;
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return cardIds.size();
    }

    @Override
    public Integer getItem(int index) {
        return cardIds.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    /**
     * Resolves the id at this position to a card through the inventory on every bind and reuses
     * convertView when the grid offers one. The large ratio size is re-applied against gridView on
     * each bind, including for recycled cells.
     */
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        int cardId = cardIds.get(index);
        Card card = inventory.getCards().findCard(cardId);
        ViewGroup cell = (ViewGroup) (convertView == null
                ? activity.getLayoutInflater().inflate(R.layout.sb_card_grid, parent, false)
                : convertView);
        GridSizer.applyRatioLarge(cell, gridView);
        CardViews.bindCardFromItem(activity, inventory, card, cell);
        return cell;
    }
}
