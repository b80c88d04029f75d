/*
 * Feeds a list of StatEntry rows into a RecyclerView, inflating one cell layout per holder and
 * setting its height from the screen width. Filling a holder is left to a caller-supplied
 * CellBinder, so the adapter does not decide what text goes into the name and count views. The
 * list is kept by reference, so changes to it need a RecyclerView notify call to show.
 */
package app.activity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder> {
    private List<StatEntry> entries;
    private Activity activity;
    private CellBinder binder;

    public StatsAdapter(List<StatEntry> countMap, Activity activity, CellBinder binder) {
        this.entries = countMap;
        this.activity = activity;
        this.binder = binder;
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {
        StatEntry statEntry = entries.get(position);
        // The binder runs for every bind, including on recycled holders, so it must set every view
        // it uses.
        binder.bind(holder, statEntry);
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the cell non-null layout params,
        // which the height change below relies on.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_player_stats, parent, false);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // Row height is one eighth of the display width in pixels, independent of the parent. For
        // example, 1080 px gives 135 px rows.
        lp.height = width / 8;
        return new StatsViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static class StatsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;

        public StatsViewHolder(ViewGroup itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.countView = (TextView) itemView.findViewById(R.id.count);
        }
    }

    /**
     * Supplied by each caller to decide how one entry fills one holder.
     */
    public interface CellBinder {
        void bind(StatsAdapter.StatsViewHolder holder, StatEntry entry);
    }
}
