/*
 * Feeds the season level list into a RecyclerView. Each row is inflated from a layout, given a
 * height of a third of the screen width, and wrapped in a holder that caches its child views.
 * Binding passes the holder, level and position to a RewardListener, which fills the row. A click
 * on a row goes back to the same listener with that row's position, so the adapter holds no
 * display rules of its own.
 */
package com.solvenix.dogefut23.seasonsobjectives;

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

public class SeasonRewardsAdapter extends RecyclerView.Adapter<SeasonRewardsAdapter.RewardViewHolder> {

    /**
     * Held by reference; positions and getItemCount index straight into this list.
     */
    private List<SeasonLevel> levels;
    private RewardListener listener;
    private Activity activity;

    public SeasonRewardsAdapter(List<SeasonLevel> levels, Activity activity, RewardListener listener) {
        this.levels = levels;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        SeasonLevel seasonLevel = levels.get(position);

        // All row content comes from the listener; the adapter only adds the click handling.
        listener.bindReward(holder, seasonLevel, position);

        if (listener != null) {
            // Each bind sets a new click listener, replacing the one on a recycled row. It reports
            // the position this row was bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRewardClick(v, position);
                }
            });
        }
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.cell_season_rewards_list, parent, false);

        // Reads the default display's width in pixels and sets each row's height to 33% of it; a
        // width of 1080 px gives (int)(1080 * 0.33f) = 356 px.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = (int) (widthPixels * 0.33f);

        // Replaces the height from the layout file. Layout params exist here because inflate was
        // given the parent with attachToRoot false.
        view.getLayoutParams().height = heightPixels;

        RewardViewHolder rewardViewHolder = new RewardViewHolder(view);
        return rewardViewHolder;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * Supplies both row binding and click handling, so level-specific rules stay outside the
     * adapter.
     */
    public interface RewardListener {
        void onRewardClick(View v, int position);

        void bindReward(RewardViewHolder holder, SeasonLevel level, int position);
    }

    /**
     * Looks up every child view once when the holder is created, so later binds reuse the
     * references; an id missing from the layout leaves its field null.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public View xpBarUpperProgress;
        public View xpBarUpperPrev;
        public View xpBarLower;
        public ViewGroup rewardContainer;
        public ViewGroup coinsRewardContainer;
        public ViewGroup cardRewardContainer;
        public TextView levelCircleText;
        public View xpIcon;
        public View xpImage;
        public TextView xpLeftText;
        public TextView claimRewardText;
        public TextView levelCompletedText;
        public View glass;
        public ImageView levelCircle;
        public View rewardClaimedTick;
        public TextView descriptionText;

        public RewardViewHolder(ViewGroup view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            xpBarUpperProgress = view.findViewById(R.id.xp_bar_upper_progress);
            xpBarUpperPrev = view.findViewById(R.id.xp_bar_upper_prev);
            xpBarLower = view.findViewById(R.id.xp_bar_lower);
            rewardContainer = view.findViewById(R.id.reward);
            coinsRewardContainer = view.findViewById(R.id.coins_reward);
            cardRewardContainer = view.findViewById(R.id.card_reward);
            levelCircleText = view.findViewById(R.id.level_circle_text);
            xpIcon = view.findViewById(R.id.xp_icon);
            xpImage = view.findViewById(R.id.xp_img);
            xpLeftText = view.findViewById(R.id.xpleft);
            claimRewardText = view.findViewById(R.id.claim_reward);
            levelCompletedText = view.findViewById(R.id.level_completed);
            glass = view.findViewById(R.id.glass);
            levelCircle = view.findViewById(R.id.level_circle);
            rewardClaimedTick = view.findViewById(R.id.reward_claimed_tick_container);
            descriptionText = view.findViewById(R.id.description);
        }
    }
}
