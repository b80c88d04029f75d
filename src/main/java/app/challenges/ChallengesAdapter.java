/*
 * Shows a list of challenges as RecyclerView rows, each one a quarter of the screen width tall.
 * The adapter only inflates rows and looks up their views. Filling in each row and reacting to
 * taps are handed to the OnChallengeClickListener supplied by the owning fragment. The list
 * reference passed in is kept as is, so changes to its items show up on the next bind.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class ChallengesAdapter extends RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder> {

    public static class ChallengeViewHolder extends RecyclerView.ViewHolder {
        public TextView levelText;
        public TextView progressText;
        public ProgressBar progressBar;
        public ImageView lockImage;
        public TextView descriptionText;
        public ConstraintLayout rewardContainer;
        public TextView rewardDescription;

        /**
         * Looks up the row's child views once so every later bind can reuse them; the ids belong
         * to the dbc_cell_level layout inflated in onCreateViewHolder.
         */
        public ChallengeViewHolder(ViewGroup view) {
            super(view);

            this.levelText = view.findViewById(R.id.level);
            this.progressText = view.findViewById(R.id.progress_text);
            this.progressBar = view.findViewById(R.id.progress_bar);
            this.lockImage = view.findViewById(R.id.image);
            this.descriptionText = view.findViewById(R.id.description);
            this.rewardContainer = view.findViewById(R.id.reward);
            this.rewardDescription = view.findViewById(R.id.reward_description);
        }
    }

    private List<ChallengeItem> challenges;
    private Activity activity;
    private OnChallengeClickListener listener;

    /**
     * Callbacks the owner implements: bindChallenge fills a row from its item, and
     * onChallengeClick receives the adapter position of a tapped row.
     */
    public interface OnChallengeClickListener {
        void onChallengeClick(View view, int position);

        void bindChallenge(ChallengeViewHolder holder, ChallengeItem level);
    }

    public ChallengesAdapter(List<ChallengeItem> levels, Activity activity, OnChallengeClickListener listener) {
        this.challenges = levels;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ChallengeViewHolder holder, final int position) {
        ChallengeItem level = challenges.get(position);

        // Row content is decided entirely by the listener; the adapter sets no view fields itself.
        listener.bindChallenge(holder, level);

        if (listener != null) {
            // The click handler captures the position at bind time, and the listener uses it to
            // index the same list the adapter shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChallengeClick(view, position);
                }
            });
        }
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dbc_cell_level, parent, false);

        // Row height is a quarter of the display width in pixels, e.g. a 1080 px wide display
        // gives 270 px rows.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        view.getLayoutParams().height = width / 4;

        return new ChallengeViewHolder((ViewGroup) view);
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }
}
