package app.catalog;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.logoquiz.LogoPackEntry;

import app.activity.RecyclerFragment;

import java.util.List;

/** The transfers quiz's levels: solved puzzles of each, locked ones shake when tapped. */
public class TransfersLevelsFragment extends RecyclerFragment {

    public interface TransfersLevelsHost {
        List<LogoPackEntry> getLevels();
        void onLevelSelected(int index);
        void saveState(Parcelable state);
        Parcelable getSavedState();
    }

    private TransfersLevelsHost host;

    public static TransfersLevelsFragment newInstance(TransfersLevelsHost host) {
        TransfersLevelsFragment fragment = new TransfersLevelsFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public void onStop() {
        if (recyclerView != null) {
            host.saveState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_transfers_levels, container, false);
    }

    private void fillLevelRow(LevelAdapter.LevelViewHolder holder, LogoPackEntry level, int index) {
        int total = GroupCatalog.getPage(index).size();
        holder.levelText.setText(activity.getString(R.string.season_level, index + 1));
        holder.progressText.setText(level.levelCount + "/" + total);
        holder.progressBar.setProgress(total == 0 ? 0 : level.levelCount * 100 / total);
        boolean locked = level.threshold > 0;
        holder.image.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.image.setImageResource(R.drawable.lock);
        holder.descriptionText.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) {
            holder.descriptionText.setText(activity.getResources().getQuantityString(R.plurals.challenges_to_unlock, level.threshold, level.threshold));
        }
    }

    @Override
    public void setupAdapter() {
        List<LogoPackEntry> levels = host.getLevels();
        adapter = new LevelAdapter(levels, activity, new LevelAdapter.LevelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (levels.get(position).threshold > 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                } else {
                    host.onLevelSelected(position);
                }
            }

            @Override
            public void bindLevel(LevelAdapter.LevelViewHolder holder, LogoPackEntry level, int position) {
                fillLevelRow(holder, level, position);
            }
        });
        recyclerView.setAdapter(adapter);
        if (host.getSavedState() != null) {
            layoutManager.onRestoreInstanceState(host.getSavedState());
        }
    }
}
