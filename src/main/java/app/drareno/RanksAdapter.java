/*
 * Feeds RankItem rows to a RecyclerView and leaves all row content to a caller-supplied RowBinder.
 * onCreateViewHolder inflates a row, sizes it from the screen width and caches its child views in
 * a RanksViewHolder. onBindViewHolder takes the item at the position and hands holder, item and
 * position to the binder. The row count follows the current size of the list passed in.
 */
package app.drareno;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class RanksAdapter extends RecyclerView.Adapter<RanksAdapter.RanksViewHolder> {

    /**
     * Needed only to read display metrics when sizing rows.
     */
    private Activity activity;
    private List<RankItem> items;
    private RowBinder binder;

    public RanksAdapter(List<RankItem> items, Activity activity, RowBinder binder) {
        this.items = items;
        this.activity = activity;
        this.binder = binder;
    }

    @Override
    public void onBindViewHolder(RanksViewHolder holder, int position) {
        RankItem rankItem = this.items.get(position);
        binder.bind(holder, rankItem, position);
    }

    /**
     * Sets texts, bars and reward containers on the holder; it runs on every bind, so it must
     * reset anything a reused holder may still show.
     */
    public interface RowBinder {
        void bind(RanksViewHolder holder, RankItem rankItem, int position);
    }

    @Override
    public RanksViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        ViewGroup rowView = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_fut_champions_ranks_list, viewGroup, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int WIDTH =displaymetrics.widthPixels;
        // Row height is a third of the screen width in pixels, truncated: a 1080 px wide display
        // gives 1080 × 0.33 = 356.4, so 356 px.
        rowView.getLayoutParams().height = (int) (WIDTH * 0.33f);

        return new RanksViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once, so binds avoid repeated findViewById calls.
     */
    public static class RanksViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView winsNeededText;
        public ImageView shieldIcon;
        public TextView levelCircleText;
        public View xpBarUpper;
        public View xpBarUpperProgress;
        public View xpBarLower;
        public View xpBarUpperPrev;
        public ImageView xpIcon;
        public View xpImg;
        public TextView xpLeftText;

        public ViewGroup rewardContainer;
        public ViewGroup rewardContainer1;
        public ViewGroup rewardContainer2;
        public ViewGroup rewardContainer3;

        public RanksViewHolder(ViewGroup rowView) {
            super(rowView);
            nameText = (TextView) rowView.findViewById(R.id.name);
            xpBarUpperProgress = rowView.findViewById(R.id.xp_bar_upper_progress);
            xpBarUpperPrev = rowView.findViewById(R.id.xp_bar_upper_prev);
            xpBarLower = rowView.findViewById(R.id.xp_bar_lower);
            xpBarUpper = rowView.findViewById(R.id.xp_bar_upper);
            levelCircleText = (TextView) rowView.findViewById(R.id.level_circle_text);
            xpIcon = (ImageView) rowView.findViewById(R.id.xp_icon);
            // Set once per holder, so every row shows draft_mini unless a binder changes it.
            xpIcon.setImageResource(R.drawable.draft_mini);
            xpImg = rowView.findViewById(R.id.xp_img);
            xpLeftText = (TextView) rowView.findViewById(R.id.xpleft);
            winsNeededText = (TextView) rowView.findViewById(R.id.wins_needed);
            shieldIcon = (ImageView) rowView.findViewById(R.id.shield2);

            // Four reward containers the binder can fill.
            rewardContainer = (ViewGroup) rowView.findViewById(R.id.reward_container);
            rewardContainer1 = (ViewGroup) rowView.findViewById(R.id.reward_container1);
            rewardContainer2 = (ViewGroup) rowView.findViewById(R.id.reward_container2);
            rewardContainer3 = (ViewGroup) rowView.findViewById(R.id.reward_container3);
        }
    }
}
