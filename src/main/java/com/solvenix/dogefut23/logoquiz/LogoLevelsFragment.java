/*
 * Shows the level list in a RecyclerView, taking its data and navigation from a LogoLevelsHost.
 * setupAdapter builds a LogoLevelAdapter whose listener fills rows through fillLevelRow and routes
 * clicks: locked levels shake, others go to onLevelSelected. The layout manager's state is handed
 * to the host in onStop and restored right after the adapter is set. setupView adds the hint count
 * and the rewards button.
 */
package com.solvenix.dogefut23.logoquiz;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.RecyclerFragment;

import com.smoqgames.belvelin23.R;

import java.util.List;

import text2.StringDecoder;

/** Level list. Each row: ProgressBar with correct/total text + label with level number. */
public class LogoLevelsFragment extends RecyclerFragment {

    public interface LogoLevelsHost {
        List<LogoPackEntry> getLevels();
        void onLevelSelected(int index);
        void onRewardsClicked();
        void saveState(Parcelable state);
        Parcelable getSavedState();
        int getHintCount();
    }

    /**
     * Set only through newInstance.
     */
    private LogoLevelsFragment.LogoLevelsHost callbacks;

    public static LogoLevelsFragment newInstance(LogoLevelsFragment.LogoLevelsHost host) {
        LogoLevelsFragment fragment = new LogoLevelsFragment();
        fragment.callbacks = host;
        return fragment;
    }

    @Override
    public void onStop() {
        // The scroll state goes to the host rather than this fragment, because the host builds a
        // fresh fragment each time it is shown.
        if (recyclerView != null) {
            callbacks.saveState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_logo_levels, container, false);
    }

    private void fillLevelRow(LogoLevelAdapter.LevelViewHolder holder, LogoPackEntry level, int levelNumber) {
        // A threshold of 0 means the level is open, and progress is levelCount out of a fixed 30;
        // for example, 12 gives 12*100/30 = 40 with integer division.
        if (level.threshold == 0) {
            // The count and the total are joined by a decoded separator string.
            holder.progressText.setText(level.levelCount + StringDecoder.decode(new byte[]{}) + "30");
            holder.progressBar.setProgress(level.levelCount * 100 / 30);
        } else {
            holder.progressText.setText(StringDecoder.decode(new byte[]{}));
            holder.progressBar.setProgress(0);
        }
        // levelNumber arrives 1-based, because setupAdapter passes index + 1.
        holder.levelText.setText(activity.getString(R.string.season_level, levelNumber));
        // A positive threshold means locked: a lock icon and a plural "challenges to unlock" text
        // replace the progress text.
        if (level.threshold > 0) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.lock);
            holder.progressText.setVisibility(View.GONE);
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(activity.getResources().getQuantityString(R.plurals.challenges_to_unlock, level.threshold, level.threshold));
        } else {
            // Exactly 30 solved counts as complete, and a tick replaces the progress text.
            if (level.levelCount == 30) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.tick);
                holder.progressText.setVisibility(View.GONE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.VISIBLE);
            }
            holder.descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupAdapter() {
        // The click listener captures this same list, so its lock check sees the entries the rows
        // display.
        List<LogoPackEntry> entries = callbacks.getLevels();
        adapter = new LogoLevelAdapter(entries, activity, new LogoLevelAdapter.LevelClickListener() {
            @Override
            public void bindLevel(LogoLevelAdapter.LevelViewHolder holder, LogoPackEntry entry, int index) {
                fillLevelRow(holder, entry, index + 1);
            }

            @Override
            public void onLevelClick(View view, int index) {
                // Locked rows only shake and never reach the host.
                if (entries.get(index).threshold > 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                } else {
                    callbacks.onLevelSelected(index);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Restoring after setAdapter lets the layout manager position itself against items that
        // are already attached.
        Parcelable savedState = callbacks.getSavedState();
        if (savedState != null) {
            layoutManager.onRestoreInstanceState(savedState);
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        View topBar = rootView.findViewById(R.id.hint_top_bar);
        ((ImageView) topBar.findViewById(R.id.suchCoinsIco)).setImageResource(R.drawable.hint_icon);
        ((TextView) topBar.findViewById(R.id.suchCoinsCount)).setText(String.valueOf(callbacks.getHintCount()));

        rootView.findViewById(R.id.rewards_button).setOnClickListener(v -> callbacks.onRewardsClicked());
    }
}
