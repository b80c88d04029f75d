/*
 * Shows the levels as RecyclerView rows, each one a quarter of the screen width tall, using the
 * same row layout as the challenge list. The adapter only inflates rows and finds their views.
 * Binding and tap handling go to the OnLevelClickListener given by LevelsFragment.
 */
package app.challenges;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class LevelsAdapter extends RecyclerView.Adapter<LevelsAdapter.LevelViewHolder> {

    public static class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView levelText;
        public TextView progressText;
        public ProgressBar progressBar;
        public ImageView lockImage;
        public TextView descriptionText;

        /**
         * Looks up the row views once; level rows use only these ids from dbc_cell_level.
         */
        public LevelViewHolder(ViewGroup view) {
            super(view);

            this.levelText = view.findViewById(R.id.level);
            this.progressText = view.findViewById(R.id.progress_text);
            this.progressBar = view.findViewById(R.id.progress_bar);
            this.lockImage = view.findViewById(R.id.image);
            this.descriptionText = view.findViewById(R.id.description);
        }
    }

    private List<LevelInfo> levels;
    private Activity activity;
    private OnLevelClickListener listener;

    public interface OnLevelClickListener {
        void onLevelClick(View view, int position);

        void bindLevel(LevelViewHolder holder, LevelInfo level);
    }

    public LevelsAdapter(List<LevelInfo> levelList, Activity activity, OnLevelClickListener listener) {
        this.levels = levelList;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final LevelViewHolder holder, final int position) {
        LevelInfo level = levels.get(position);

        // The listener alone decides what a row shows.
        listener.bindLevel(holder, level);

        if (listener != null) {
            // position is captured when the row is bound and passed back on tap, where it indexes
            // the same list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLevelClick(view, position);
                }
            });
        }
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dbc_cell_level, parent, false);

        // e.g. a 720 px wide display gives 180 px rows.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        view.getLayoutParams().height = width / 4;

        return new LevelViewHolder((ViewGroup) view);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }
}
