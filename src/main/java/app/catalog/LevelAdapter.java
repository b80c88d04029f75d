/*
 * RecyclerView adapter for the level list that hands each row's drawing and clicks to one
 * LevelClickListener. onCreateViewHolder inflates a row and sizes it from the screen width.
 * LevelViewHolder looks up the row's text, progress and image views once. onBindViewHolder then
 * passes those views, with the level entry and its position, to the listener.
 */
package app.catalog;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.logoquiz.LogoPackEntry;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

    private Activity activity;
    private LevelClickListener listener;
    /**
     * Backing list; a row's position is its index here, which is the level index.
     */
    private List<LogoPackEntry> levels;

    public LevelAdapter(List<LogoPackEntry> items,
                        Activity activity,
                        LevelClickListener listener) {
        this.levels = items;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, final int position) {
        LogoPackEntry entry = levels.get(position);

        // The adapter draws nothing itself; the listener's bindLevel fills every view of the
        // holder from the entry.
        listener.bindLevel(holder, entry, position);

        if (listener != null) {
            // The handler keeps the position this bind got, so onItemClick gets the index the row
            // had when it was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewGroup itemLayoutView = (ViewGroup) layoutInflater.inflate(
                R.layout.dbc_cell_level, parent, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Row height is a quarter of the display width, so on a display 1080 px wide every row is
        // 270 px tall whatever its content.
        int height = displaymetrics.widthPixels / 4;
        itemLayoutView.getLayoutParams().height = height;

        LevelViewHolder viewHolder = new LevelViewHolder(itemLayoutView);
        return viewHolder;
    }

    /**
     * Holds the row's views so binding does not search the layout again.
     */
    public static class LevelViewHolder extends RecyclerView.ViewHolder {

        public TextView levelText;
        public TextView descriptionText;
        public TextView progressText;
        public ProgressBar progressBar;
        public ImageView image;

        public LevelViewHolder(ViewGroup itemLayoutView) {
            super(itemLayoutView);
            levelText = (TextView) itemLayoutView.findViewById(R.id.level);
            progressText = (TextView) itemLayoutView.findViewById(R.id.progress_text);
            progressBar  = (ProgressBar) itemLayoutView.findViewById(R.id.progress_bar);
            image = (ImageView) itemLayoutView.findViewById(R.id.image);
            descriptionText = itemLayoutView.findViewById(R.id.description);
        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * One object both fills rows and takes row clicks.
     */
    public interface LevelClickListener {
        void onItemClick(View view, int position);
        void bindLevel(LevelViewHolder levelViewHolder, LogoPackEntry levelEntry, int position);
    }
}
