/*
 * Feeds a GridView with one cell per MySaleBadgeCell, in list order. A view is inflated only when
 * the grid has none to reuse. Each view is sized by GridSizer against the grid and then bound to
 * the cell's badge, price, sold tick and not-found label. getItem and getItemId return
 * placeholders, so the position is the only link back to a cell, and MySalesFragment reads its own
 * list by position.
 */
package app.market;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.activity.GridSizer;
import app.cards.Pack;
import app.cards.RewardList;
import app.util.ViewUtils;

import java.util.List;

public class MySaleBadgeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MySaleBadgeCell> cells;
    private Activity activity;
    private RewardList inventory;
    private GridView gridView;

    public MySaleBadgeAdapter(List<MySaleBadgeCell> badgeItemsOnSale, Activity activity, RewardList playerRepository, GridView gridView) {
        this.inventory = playerRepository;
        this.cells = badgeItemsOnSale;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup viewGroup) {

        if (cellView == null) {

            cellView = inflater.inflate(R.layout.cell_my_sale_badge, viewGroup, false);
        }
        ViewGroup cellLayout = (ViewGroup) cellView;

        GridSizer.applyRatioLarge(cellLayout, gridView);


        int cellHeight = cellLayout.getLayoutParams().height;


        TextView marketInfoView = (TextView) cellLayout.findViewById(R.id.price_info);
        // Price text scales with the cell height, using integer division. Example: a 300 px or a
        // 310 px tall cell both get 20 px text.
        marketInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellHeight / 15);


        MySaleBadgeCell cell = cells.get(position);

        Pack badge = cell.badge;
        CardViews.bindBadgeColored(activity, cellLayout, badge);


        int price = cell.price;
        // A zero price counts as no price, and the label is not touched.
        if (price != 0) {
            marketInfoView.setVisibility(View.VISIBLE);
            marketInfoView.setText(ViewUtils.formatIntNumber(price));
        }

        TextView marketInfoView2 = (TextView) cellLayout.findViewById(R.id.market_info);

        ImageView circle = (ImageView) cellLayout.findViewById(R.id.circle);
        // The null check lets a layout without the circle view still bind. The tick shows only on
        // sold cells and is removed from the layout otherwise.
        if (circle != null) {
            if (cell.sold) {
                circle.setVisibility(View.VISIBLE);
                circle.setImageResource(R.drawable.tick_circle);
            } else {
                circle.setVisibility(View.GONE);
            }
        }

        // A null saleId marks a market listing that matched nothing the player holds, and such a
        // cell gets the not-found label.
        if (cell.saleId == null) {
            marketInfoView2.setText(R.string.not_found);
            marketInfoView2.setVisibility(View.VISIBLE);
        } else {
            marketInfoView2.setVisibility(View.GONE);
        }
        return cellLayout;

    }


}
