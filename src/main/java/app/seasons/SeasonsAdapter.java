/*
 * RecyclerView adapter that shows one cell per season plan. Cell content is filled by the
 * listener's bindSeason, and a click reports the bound position back through onSeasonClick. Each
 * cell's height is set to a third of the display width when its view holder is created.
 */
package app.seasons;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import app.seasons2.SeasonPlan;

import java.util.List;

public class SeasonsAdapter extends RecyclerView.Adapter<SeasonsAdapter.SeasonViewHolder> {
    private List<SeasonPlan> seasons;
    private Activity activity;
    private int columns;
    private SeasonClickListener listener;

    public SeasonsAdapter(int columns, List<SeasonPlan> seasons, Activity activity, SeasonClickListener listener) {
        this.seasons = seasons;
        this.activity = activity;
        this.columns = columns;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder viewHolder, final int position) {
        SeasonPlan seasonPlan = this.seasons.get(position);
        // The listener must be non-null, because bindSeason is called before the null check below.
        listener.bindSeason(viewHolder,seasonPlan);

        if (this.listener != null) {
            // The handler captures the position from this bind, so it stays correct only while
            // cells are rebound after any item moves.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SeasonsAdapter.this.listener.onSeasonClick(view, position);
                }
            });
        }

    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching it, so the RecyclerView can add it itself.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.season_cell, viewGroup, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Display metrics are read on every holder creation; for example, a display 1080 pixels
        // wide gives cells 360 pixels tall.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        layout.getLayoutParams().height = width / 3;

        return new SeasonViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return this.seasons.size();
    }

    /**
     * Caches the four child views found by id, so binding does not repeat the lookups.
     */
    public static class SeasonViewHolder extends RecyclerView.ViewHolder {
        TextView levelsText;
        ProgressBar progressBar;
        TextView seasonText;
        ViewGroup seasonPlayer;

        public SeasonViewHolder(ViewGroup cell) {
            super(cell);
            this.levelsText = (TextView) cell.findViewById(R.id.levels_text);
            this.seasonText = (TextView) cell.findViewById(R.id.season_text);
            this.progressBar = (ProgressBar) cell.findViewById(R.id.progress_bar);
            this.seasonPlayer = (ViewGroup) cell.findViewById(R.id.season_player);
        }
    }

    /**
     * Implemented in SeasonsFragment, which opens the clicked season and fills each cell in
     * bindSeason.
     */
    public interface SeasonClickListener {
        void onSeasonClick(View view, int i);

        void bindSeason(SeasonViewHolder seasonViewHolder, SeasonPlan seasonPlan);
    }
}
