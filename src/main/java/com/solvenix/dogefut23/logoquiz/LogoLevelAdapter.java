/*
 * RecyclerView adapter for the level list. It sizes each row from the screen width and hands every
 * text and progress binding to a caller-supplied LevelClickListener. The same listener receives
 * row clicks with the bound position. LevelViewHolder looks up the row's five child views once, so
 * binding does not search the layout again.
 */
package com.solvenix.dogefut23.logoquiz;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

/** Adapter for the "choose level" list. Each row: ProgressBar + label of correct/total.
 *  Caller-provided bindings handle ProgressBar progress + description text. */
public class LogoLevelAdapter extends RecyclerView.Adapter<LogoLevelAdapter.LevelViewHolder> {

    private List<LogoPackEntry> levels;
    private Activity activity;
    private LogoLevelAdapter.LevelClickListener listener;

    public LogoLevelAdapter(List<LogoPackEntry> levels, Activity activity, LogoLevelAdapter.LevelClickListener listener) {
        this.levels = levels;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, final int position) {
        LogoPackEntry level = levels.get(position);
        // The adapter sets no text itself; everything shown in the row comes from the listener.
        listener.bindLevel(holder, level, position);
        if (listener != null) {
            // The click lambda is replaced on each bind, so a recycled row reports the position it
            // was last bound to.
            holder.itemView.setOnClickListener(v -> listener.onLevelClick(v, position));
        }
    }

    @Override
    public LogoLevelAdapter.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dbc_cell_level, parent, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // Rows are a quarter of the display width in pixels; for example, a 1080 px wide screen
        // gives 270 px rows.
        int cellSize = displayWidth / 4;
        // This relies on layout params being present, which inflating with the parent
        // (attachToRoot false) supplies.
        view.getLayoutParams().height = cellSize;
        return new LogoLevelAdapter.LevelViewHolder((ViewGroup) view);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * bindLevel fills one row with its entry and adapter position; onLevelClick receives the
     * clicked view and that position.
     */
    public static interface LevelClickListener {
        void bindLevel(LogoLevelAdapter.LevelViewHolder holder, LogoPackEntry level, int position);
        void onLevelClick(View view, int position);
    }

    public static class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView levelText;
        public TextView progressText;
        public ProgressBar progressBar;
        public ImageView statusIcon;
        public TextView descriptionText;

        /**
         * Each view is found once here and then reused across every bind of this holder.
         */
        public LevelViewHolder(ViewGroup itemView) {
            super(itemView);
            levelText = (TextView) itemView.findViewById(R.id.level);
            progressText = (TextView) itemView.findViewById(R.id.progress_text);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            statusIcon = (ImageView) itemView.findViewById(R.id.image);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
