/*
 * Shows a season's reward levels as a list. Each row shows a level, its reward and an XP marker
 * placed by how far the player's XP has moved between neighbouring level thresholds. All data and
 * actions come through SeasonRewardsCallbacks, set by newInstance. setupAdapter reads the levels
 * and current XP, writes the header and builds an adapter whose listener binds rows with
 * bindLevelRow and claims levels on click. currentXp is stored there and read by every later bind
 * and click. An inactive season shows a panel with an activate button. Scroll state goes to the
 * callbacks on stop and is restored after the adapter is set.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.RecyclerFragment;
import app.belvelin.ui.SpacingDecoration;
import text2.StringDecoder;
import rewards.CurrencyReward;
import rewards.ItemReward;

import java.util.List;

public class SeasonRewardsFragment extends RecyclerFragment {

    private View notActiveContainer;
    private SeasonRewardsCallbacks callbacks;

    /**
     * Set from the callbacks in setupAdapter, cast from long to int; rows read 0 until then.
     */
    private int currentXp = 0;

    /**
     * Implemented by SeasonRewardsPage; level indexes passed to claimLevel and isLevelClaimed
     * start at 1.
     */
    public interface SeasonRewardsCallbacks {
        void setSavedState(Parcelable state);

        Parcelable getSavedState();

        void activate();

        boolean isActivated();

        int getNameResId();

        long getCurrentXp();

        List<SeasonLevel> getLevels();

        void claimLevel(SeasonLevel reward, int index);

        boolean isLevelClaimed(int index);
    }

    /**
     * Sets one row from its XP threshold compared with currentXp, in order: the upper bar and
     * marker, the level circle and texts, the lower bar, then the reward view. previousXp and
     * nextXp are the neighbouring thresholds, with 0 meaning there is no neighbour.
     */
    private void bindLevelRow(SeasonRewardsAdapter.RewardViewHolder holder, SeasonLevel level, int index, int total, int previousXp, int nextXp) {
        int seasonLevelXP = level.xp;
        Float upperProgress = computeProgressFraction(index == 0, this.currentXp, previousXp, seasonLevelXP, nextXp);

        // The marker and progress bar show only on the row whose range holds currentXp. Other rows
        // show the full previous bar only when currentXp is above the previous threshold.
        if (upperProgress != null) {
            holder.xpIcon.setVisibility(View.VISIBLE);
            holder.xpBarUpperProgress.setVisibility(View.VISIBLE);
            holder.xpBarUpperPrev.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.xpIcon.getLayoutParams();
            // The fraction, from 0 to 1, becomes the icon's vertical bias, moving it down the row
            // as XP grows.
            params.verticalBias = upperProgress;
            holder.xpIcon.setLayoutParams(params);
        } else {
            holder.xpIcon.setVisibility(View.GONE);
            holder.xpBarUpperProgress.setVisibility(View.GONE);

            if (previousXp >= this.currentXp) {
                holder.xpBarUpperPrev.setVisibility(View.GONE);
            } else {
                holder.xpBarUpperPrev.setVisibility(View.VISIBLE);
            }
        }

        int levelNumber = index + 1;

        holder.nameView.setText(activity.getString(R.string.season_level, levelNumber));

        // Three states: reached and claimed shows the completed text, glass and tick; reached but
        // unclaimed shows the claim prompt on a pink circle; not yet reached shows the XP still
        // needed and the level number on a grey circle.
        if (seasonLevelXP <= this.currentXp) {
            if (level.claimed) {
                holder.levelCompletedText.setVisibility(View.VISIBLE);
                holder.xpImage.setVisibility(View.GONE);
                holder.xpLeftText.setVisibility(View.GONE);
                holder.claimRewardText.setVisibility(View.GONE);
                holder.glass.setVisibility(View.VISIBLE);
                holder.levelCircle.setImageResource(R.drawable.circle_accent_tick);
                holder.levelCircleText.setVisibility(View.GONE);
                holder.rewardClaimedTick.setVisibility(View.VISIBLE);
            } else {
                holder.levelCompletedText.setVisibility(View.GONE);
                holder.xpImage.setVisibility(View.GONE);
                holder.xpLeftText.setVisibility(View.GONE);
                holder.claimRewardText.setVisibility(View.VISIBLE);
                holder.glass.setVisibility(View.GONE);
                holder.levelCircle.setImageResource(R.drawable.circle_reward_pink);
                holder.levelCircleText.setVisibility(View.GONE);
                holder.rewardClaimedTick.setVisibility(View.GONE);
            }
        } else {
            holder.levelCompletedText.setVisibility(View.GONE);
            holder.xpImage.setVisibility(View.VISIBLE);
            holder.xpLeftText.setVisibility(View.VISIBLE);
            holder.claimRewardText.setVisibility(View.GONE);
            holder.glass.setVisibility(View.GONE);
            holder.levelCircle.setImageResource(R.drawable.circle_grey);
            holder.levelCircleText.setText(String.valueOf(levelNumber));
            holder.levelCircleText.setVisibility(View.VISIBLE);
            holder.rewardClaimedTick.setVisibility(View.GONE);
        }

        // Set on every row though visible only on rows not yet reached; threshold 500 with
        // currentXp 320 gives text starting with 180.
        holder.xpLeftText.setText(seasonLevelXP - currentXp + StringDecoder.decode(new byte[]{}) + activity.getString(R.string.needed).toUpperCase());

        // The last row has no lower bar because no level follows it.
        if (levelNumber == total) {
            holder.xpBarLower.setVisibility(View.GONE);
        } else {
            holder.xpBarLower.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so all three containers are emptied before the reward is bound into
        // just one of them.
        holder.rewardContainer.removeAllViews();
        holder.cardRewardContainer.removeAllViews();
        holder.coinsRewardContainer.removeAllViews();

        TextView textView = holder.descriptionText;
        String text;
        // Item rewards go into the card container with a decoded text, currency rewards into the
        // coins container, and any other reward into the general container; the latter two use the
        // reward's own description.
        if (level.reward instanceof ItemReward) {
            level.bindReward((MainActivity) activity, holder.cardRewardContainer, false);
            text = StringDecoder.decode(new byte[]{});
        } else if (level.reward instanceof CurrencyReward) {
            level.bindReward((MainActivity) activity, holder.coinsRewardContainer, false);
            text = level.reward.getDescription((MainActivity) activity);
        } else {
            level.bindReward((MainActivity) activity, holder.rewardContainer, false);
            text = level.reward.getDescription((MainActivity) activity);
        }
        textView.setText(text);
    }

    /**
     * Returns the first threshold above currentXp, or the last level's threshold when none is
     * higher. Thresholds 100, 250, 400 give 400 for both 260 XP and 500 XP, and 250 for 150 XP. An
     * empty list throws, because the last element is read first.
     */
    private int findNextLevelXp(int currentXp, List<SeasonLevel> levels) {
        int result = levels.get(levels.size() - 1).xp;

        for (SeasonLevel reward : levels) {
            if (currentXp < reward.xp) {
                result = reward.xp;
                break;
            }
        }

        return result;
    }

    // Position of the XP marker: the first half of a row leads up to this level, the second half towards the next one.
    public static Float computeProgressFraction(boolean isFirstLevel, int currentXp, int previousXp, int seasonLevelXP, int nextXp) {
        // Example with previous 100, level 200 and next 400: at 150 XP the first branch gives
        // (150-100)/100/2 = 0.25; at 300 XP the second gives 0.5 + (300-200)/200/2 = 0.75; at 100
        // or less, or above 400, the result is null.
        Float upperProgress = null;

        // The first level has no predecessor, so a virtual previous threshold of -1.55 times its
        // XP is used. A 100 XP first level gives -155, so 0 XP maps to 155/255/2 ≈ 0.30 and the
        // marker is already shown at the start.
        if (isFirstLevel)
            previousXp = (int) (-seasonLevelXP * 1.55f);

        // On the last row the second branch then needs currentXp both above and at most its own
        // threshold, so XP past the last level gives null and no marker.
        if (nextXp == 0)
            nextXp = seasonLevelXP;

        if (currentXp > previousXp && currentXp <= seasonLevelXP) {
            int gap = seasonLevelXP - previousXp;
            upperProgress = ((float) currentXp - previousXp) / gap / 2f;
        } else if (currentXp > seasonLevelXP && currentXp <= nextXp) {
            int gap = nextXp - seasonLevelXP;
            upperProgress = 0.5f + ((float) currentXp - seasonLevelXP) / gap / 2f;
        }

        return upperProgress;
    }

    /**
     * Callbacks are stored only in this field, and every lifecycle step below calls them, so the
     * fragment must be built through this method.
     */
    public static SeasonRewardsFragment newInstance(SeasonRewardsCallbacks callbacks) {
        SeasonRewardsFragment fragment = new SeasonRewardsFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_seson_rewards_list, parent, false);
        return rootView;
    }

    @Override
    public void onStop() {
        // Saves only once the list exists. The layout manager's state goes to the callbacks so
        // that a new fragment can restore it in setupAdapter.
        if (recyclerView != null) {
            callbacks.setSavedState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        super.setupView();

        TextView nameView = rootView.findViewById(R.id.upper_name);
        // The callbacks supply the title as a string resource id; it is shown in upper case.
        nameView.setText(activity.getString(callbacks.getNameResId()).toUpperCase());

        this.notActiveContainer = this.rootView.findViewById(R.id.not_active_container);
        // The panel is made visible only for an inactive season; for an active one its visibility
        // stays as the layout sets it.
        if (!callbacks.isActivated()) {
            notActiveContainer.setVisibility(View.VISIBLE);

            View activateButton = rootView.findViewById(R.id.activate);
            activateButton.setOnClickListener(new View.OnClickListener() {
                private void activateSeason() {
                    callbacks.activate();
                    notActiveContainer.setVisibility(View.GONE);
                }

                @Override
                public void onClick(View view) {
                    // Activation runs only after the player confirms in the decision dialog, and
                    // cancel does nothing. Activating hides the panel at once without rebinding
                    // the list.
                    showDecisionDialog(
                        getString(R.string.change_season_question),
                        getString(R.string.change_season),
                        activity.getString(R.string.cancel),
                        this::activateSeason, () -> {});
                }
            });
        }
    }

    @Override
    protected void addDividers() {
        SpacingDecoration spacingDecoration = new SpacingDecoration(0);
        recyclerView.addItemDecoration(spacingDecoration);
    }

    @Override
    public void setupAdapter() {
        List<SeasonLevel> levels = callbacks.getLevels();

        // Must be stored before the adapter exists, since row binds and clicks read this field.
        this.currentXp = (int) callbacks.getCurrentXp();
        int nextXp = findNextLevelXp(this.currentXp, levels);

        TextView xpLeftView = (TextView) rootView.findViewById(R.id.xp_to_next_level);
        // The header shows current XP and the next threshold, joined by a decoded separator.
        xpLeftView.setText(this.currentXp + StringDecoder.decode(new byte[]{}) + nextXp);

        adapter = new SeasonRewardsAdapter(levels, activity, new SeasonRewardsAdapter.RewardListener() {
            @Override
            public void onRewardClick(View v, int position) {
                SeasonLevel reward = levels.get(position);
                int seasonLevelXP = reward.xp;

                int level = position + 1;
                // Only a reached, unclaimed level can be claimed, with level counting from 1, so
                // position 0 is level 1. Claiming the final level also reports the season as
                // finished to AchievementTracker before the claim.
                if (seasonLevelXP <= currentXp && !callbacks.isLevelClaimed(level)) {
                    if (level == levels.size()) {
                        AchievementTracker achievementTracker = new AchievementTracker((MainActivity) activity);
                        achievementTracker.onSeasonFinished();
                    }
                    callbacks.claimLevel(reward, level);
                }
            }

            @Override
            public void bindReward(SeasonRewardsAdapter.RewardViewHolder holder, SeasonLevel reward, int index) {
                // Neighbour thresholds for the row: 0 stands for no previous level on the first
                // row and no next level on the last one, and computeProgressFraction replaces
                // both.
                int previousXP;
                if (index == 0)
                    previousXP = 0;
                else
                    previousXP = levels.get(index - 1).xp;

                int nextXP;
                if (index == levels.size() - 1)
                    nextXP = 0;
                else
                    nextXP = levels.get(index + 1).xp;

                bindLevelRow(holder, reward, index, levels.size(), previousXP, nextXP);
            }
        });

        recyclerView.setAdapter(adapter);

        // Applies a position saved by onStop, if there is one, after the adapter has been set.
        Parcelable state = callbacks.getSavedState();
        if (state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }
}
