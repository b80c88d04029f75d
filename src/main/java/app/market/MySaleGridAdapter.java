/*
 * Draws a grid of stored sale ids. For each id it uses the card layout when the id resolves to a
 * card in the inventory and the badge layout otherwise. Prices come from a map set through
 * setPrices. That call must happen before the grid draws, because getView reads the map without a
 * null check. getItem returns the id at a position, so click handlers can get the id back.
 */
package app.market;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.activity.GridSizer;
import app.cards.Card;
import app.cards.Pack;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import text2.StringDecoder;

import java.util.List;
import java.util.Map;

public class MySaleGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<Integer> itemIds;
    private SquadBuilder inventory;
    private Map<Integer, Integer> prices;
    private GridView gridView;

    public MySaleGridAdapter(List<Integer> cardIds, Activity activity, SquadBuilder inventory, GridView gridView) {
        this.inventory = inventory;
        this.itemIds = cardIds;
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public Integer getItem(int i) {
        return itemIds.get(i);
    }

    public void setPrices(Map<Integer, Integer> prices) {
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return itemIds.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View cell, ViewGroup viewGroup) {

        // Looks the id up as a card first; any id that finds no card is drawn as a badge from the
        // player database.
        Integer id = itemIds.get(position);
        Card card = inventory.getCards().findCard(id);
        int layout = R.layout.cell_my_sale_card;
        if (card == null) {
            layout = R.layout.cell_my_sale_badge;
        }
        // The view passed in for reuse is ignored and a new one is inflated each time, because a
        // reused view may carry the other layout.
        ViewGroup newCell = (ViewGroup) activity.getLayoutInflater().inflate(layout, viewGroup, false);
        GridSizer.applyRatioLarge(newCell, gridView);


        int cellHeight = newCell.getLayoutParams().height;

        View pointsView = newCell.findViewById(R.id.points);

        TextView marketInfoView = (TextView) newCell.findViewById(R.id.price_info);
        marketInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellHeight / 15);

        if (card != null) {
            CardViews.bindCardFromItem(activity, inventory, card, newCell);

        } else {
            Pack badge = inventory.getPlayerDatabase().getPack(id);
            CardViews.bindBadgeColored(activity, newCell, badge);
        }
        // Handles three price cases. A value is shown formatted and the points view is made
        // visible. A key mapped to null shows decoded text, hides the points view and returns
        // early. A missing key shows decoded text and keeps the points view visible.
        Integer price = prices.get(id);

        if (price != null) {
            marketInfoView.setText(ViewUtils.formatIntNumber(price));
        } else {
            if (prices.containsKey(id)) {
                marketInfoView.setText(StringDecoder.decode(new byte[]{}));
                pointsView.setVisibility(View.GONE);
                return newCell;
            } else {
                marketInfoView.setText(StringDecoder.decode(new byte[]{}));
            }
        }
        pointsView.setVisibility(View.VISIBLE);
        return newCell;
    }


}
