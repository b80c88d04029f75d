/*
 * Feeds a GridView with badge tiles, one per PackEntry in the list it is given, in list order. For
 * each tile, getView reuses a recycled view or inflates a new one, sizes it against the grid,
 * binds the badge art through CardViews, and then uses the entry's count to set how the tile
 * looks.
 */
package app.collection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.activity.CardViews;
import app.activity.GridSizer;

import app.cards.Pack;
import app.cards.RewardList;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class BadgeAdapter extends BaseAdapter {

    private final RewardList rewardList;
    private final List<PackEntry> items;
    private final Activity activity;
    private final LayoutInflater inflater;
    private final GridView gridView;

    public BadgeAdapter(List<PackEntry> items, Activity activity, LayoutInflater inflater, RewardList rewardList
            , GridView gridView) {
        this.rewardList = rewardList;
        this.items = items;
        this.activity = activity;
        this.inflater = inflater;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Always null; the fragment's click handler reads entries by position from its own list rather
     * than through this method.
     */
    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View rowView, final ViewGroup parent) {
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.sb_badge_collection_book, parent, false);
        }
        // Sizing runs on every bind, for recycled and new views alike, so each tile is sized
        // against the grid as it is now.
        GridSizer.applyRatioSmall((ViewGroup) rowView, gridView);
        final PackEntry item = items.get(position);
        Pack pack = item.pack;
        CardViews.bindBadgeColored(activity, (ViewGroup) rowView, pack);

        TextView countTextView = rowView.findViewById(R.id.count);
        View content = rowView.findViewById(R.id.count_circle);
        // Count tiers, e.g. 0 gives a half-transparent tile with no count circle, 1 an opaque tile
        // with no circle, and 3 an opaque tile whose circle reads "3". Every branch sets the alpha
        // and both visibilities because a recycled tile keeps whatever the previous position left
        // on it.
        if (item.count == 0) {
            rowView.setAlpha(0.5f);
            countTextView.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        } else {
            rowView.setAlpha(1f);
            if (item.count > 1) {
                countTextView.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                countTextView.setText(String.valueOf(item.count));
            } else {
                countTextView.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
            }
        }


        return rowView;
    }

}
