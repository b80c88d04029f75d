/*
 * Binds a fixed list of Pack badges to grid cells. Each cell is inflated once or recycled, resized
 * against the owning GridView, and then filled by CardViews.bindBadgeDefault.
 */
package app.market;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.activity.CardViews;
import app.activity.GridSizer;
import app.cards.Pack;
import app.cards.RewardList;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class BadgeGridAdapter extends BaseAdapter {
    private final List<Pack> items;
    private final Activity activity;
    private final RewardList cardRepo;
    private final LayoutInflater inflater;

    private final GridView gridView;


    public BadgeGridAdapter(List<Pack> items, Activity activity, RewardList cardRepo, GridView gridView) {
        this.cardRepo = cardRepo;
        this.items = items;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed, so callers have to index their own copy of the list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup v;

        if (convertView == null) {
            v = (ViewGroup) inflater.inflate(R.layout.sb_badge_grid, parent, false);
        } else {
            v = (ViewGroup) convertView;
        }

        // Sizing runs on every bind, recycled cells included, so each cell follows the grid's
        // current dimensions.
        GridSizer.applyRatioSmall(v, gridView);

        Pack pack = items.get(position);

        CardViews.bindBadgeDefault(activity, v, pack);

        return v;
    }
}
