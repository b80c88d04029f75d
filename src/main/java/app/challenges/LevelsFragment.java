/*
 * Shows the levels supplied by its LevelsHost. Each row shows either a lock with the number of
 * challenges still needed, or progress out of 10, with a tick once all 10 are done or the level is
 * flagged finished. Taps on locked rows shake the row; taps on open rows ask the host to open that
 * level. The host keeps the list's scroll state across fragment instances through onStop and
 * setupAdapter.
 */
package app.challenges;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.smoqgames.belvelin23.R;

import app.activity.RecyclerFragment;
import text2.StringDecoder;

import java.util.List;

public class LevelsFragment extends RecyclerFragment {

    private LevelsHost host;

    public static LevelsFragment newInstance(LevelsHost host) {
        LevelsFragment fragment = new LevelsFragment();
        fragment.host = host;

        return fragment;
    }

    private void bindLevel(LevelsAdapter.LevelViewHolder holder, LevelInfo level) {
        // A challengesToUnlock of 0 means the level is open; progress is out of 10, e.g. 4
        // completed fills the bar to 40.
        if (level.challengesToUnlock == 0) {
            // The text joins the completed count, a decoded string and 10.
            holder.progressText.setText(level.completedChallenges + StringDecoder.decode(new byte[]{}) + "10");
            holder.progressBar.setProgress(100 * level.completedChallenges / 10);
        } else {
            holder.progressText.setText(StringDecoder.decode(new byte[]{}));
            holder.progressBar.setProgress(0);
        }
        holder.levelText.setText(activity.getString(R.string.season_level, level.level));

        // Locked rows show the remaining count through a plural string so the wording fits the
        // number.
        if (level.challengesToUnlock > 0) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.lockImage.setImageResource(R.drawable.lock);
            holder.progressText.setVisibility(View.GONE);
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(activity.getResources().getQuantityString(
                    R.plurals.challenges_to_unlock,
                    level.challengesToUnlock, level.challengesToUnlock));
        } else {
            // A level counts as done when it is flagged finished or all 10 of its challenges are
            // complete.
            if (level.finished || level.completedChallenges == 10) {
                holder.lockImage.setVisibility(View.VISIBLE);
                holder.lockImage.setImageResource(R.drawable.tick);
                holder.progressText.setVisibility(View.GONE);
            } else {
                holder.lockImage.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.VISIBLE);
            }
            holder.descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dbc_fragment_levels, container, false);

        return (ViewGroup) view;
    }

    @Override
    public void onStop() {
        if(recyclerView != null) {
            // Hands the layout manager's scroll state to the host so the next instance can reapply
            // it.
            host.restoreState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupAdapter() {
        final List<LevelInfo> levels = host.getLevels();

        adapter = new LevelsAdapter(levels, activity, new LevelsAdapter.OnLevelClickListener() {
            @Override
            public void onLevelClick(View view, int position) {
                LevelInfo level = levels.get(position);

                // Locked levels shake instead of opening; the position passed on is the level
                // index that its stored challenges use.
                if (level.challengesToUnlock > 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                } else {
                    host.openLevel(position, level);
                }
            }

            @Override
            public void bindLevel(LevelsAdapter.LevelViewHolder holder, LevelInfo level) {
                LevelsFragment.this.bindLevel(holder, level);
            }
        });

        recyclerView.setAdapter(adapter);

        // Reapplies the scroll state saved in onStop, if there is one.
        Parcelable state = host.saveState();
        if (state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }

    /**
     * Implemented by LevelsController; restoreState stores the list state and saveState returns
     * it.
     */
    public interface LevelsHost {
        List<LevelInfo> getLevels();

        void restoreState(Parcelable state);

        Parcelable saveState();

        void openLevel(int level, LevelInfo details);
    }
}
