/*
 * Lists season objective groups, each with its progress and status, using a
 * SeasonObjectivesPresenter for data and actions. A tap on a group whose objectives are all
 * complete and that the presenter reports unclaimed claims it and redraws the list. Any other tap
 * opens the group. The header title is upper-cased, and the background follows the presenter's
 * theme flag. Scroll state goes to the presenter on stop and comes back after the adapter is
 * attached.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import app.activity.RecyclerFragment;
import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;
import app.seasons.SeasonGroupItem;
import text2.StringDecoder;
import app.util.ViewUtils;

import java.util.List;

public class SeasonObjectivesFragment  extends RecyclerFragment {

    private SeasonObjectivesPresenter presenter;

    private void bindGroupCell(SeasonObjectiveGroupAdapter.GroupViewHolder holder, SeasonGroupItem unclaimedItem) {
        holder.nameText.setText(unclaimedItem.getCode());
        // Shows completed and total counts joined by a decoded separator.
        holder.progressText.setText(
                "" + unclaimedItem.countCompleted() + StringDecoder.decode(new byte[]{}) +
                        unclaimedItem.countObjectives());

        // A group with no objectives shows a full bar. Otherwise integer division rounds down: 3
        // of 4 gives 75, and 2 of 3 gives 66.
        int percent = unclaimedItem.countObjectives() == 0 ? 100
                : unclaimedItem.countCompleted() * 100 / unclaimedItem.countObjectives();
        holder.progressBar.setProgress(percent);

        // While incomplete, only the count text shows. When complete, the text hides, and the
        // item's isCompleted flag picks between the finished and claim icons.
        if (unclaimedItem.countCompleted() != unclaimedItem.countObjectives()) {
            holder.finishedIcon.setVisibility(View.GONE);
            holder.claimIcon.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.VISIBLE);
        } else {
            if (unclaimedItem.isCompleted()) {
                holder.finishedIcon.setVisibility(View.VISIBLE);
                holder.claimIcon.setVisibility(View.GONE);
            } else {
                holder.finishedIcon.setVisibility(View.GONE);
                holder.claimIcon.setVisibility(View.VISIBLE);
            }

            holder.progressText.setVisibility(View.GONE);
        }
    }

    public static SeasonObjectivesFragment create(SeasonObjectivesPresenter presenter) {
        SeasonObjectivesFragment fragment = new SeasonObjectivesFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup root) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_season_objectives, root, false);
        return rootView;
    }

    @Override
    public void onStop() {
        // recyclerView is null if the view was never built. The layout manager's state goes to the
        // presenter through restoreState.
        if (this.recyclerView != null) {
            this.presenter.restoreState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        ((TextView) rootView.findViewById(R.id.upper_name)).setText(presenter.getTitle().toUpperCase());
        if (presenter.isMaziajeTheme()) {
            this.rootView.setBackgroundResource(R.drawable.background_maziaje);
        } else {
            this.rootView.setBackgroundResource(R.drawable.background_seasons);
        }
        super.setupView();
    }

    @Override
    protected void addDividers() {
        ViewUtils viewUtils = new ViewUtils(activity);
        // Row spacing equals the item width computed by FormationsFragment for this activity.
        RecyclerView.ItemDecoration itemDecoration = new SpacingDecoration(
                FormationsFragment.computeItemWidth(activity), 0);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setupAdapter() {
        // The click handler reads from the same list the adapter shows, so a position always maps
        // to the group drawn there.
        final List<SeasonGroupItem> groups = presenter.getGroups();
        this.adapter = new SeasonObjectiveGroupAdapter(groups, activity, new SeasonObjectiveGroupAdapter.GroupListener() {
            @Override
            public void onItemClick(View view, int position) {
                SeasonGroupItem seasonGroupItem = groups.get(position);
                // Claiming needs every objective completed and no claim recorded by the presenter;
                // notifyDataSetChanged then rebinds all rows so the claim icon turns into the
                // finished icon.
                if (seasonGroupItem.countObjectives() == seasonGroupItem.countCompleted() && !presenter.isClaimed(seasonGroupItem)) {
                    presenter.claimGroup(seasonGroupItem);
                    adapter.notifyDataSetChanged();
                } else {
                    presenter.openGroup(seasonGroupItem);
                }
            }

            @Override
            public void bindItem(SeasonObjectiveGroupAdapter.GroupViewHolder holder, SeasonGroupItem item) {
                bindGroupCell(holder, item);
            }
        });
        recyclerView.setAdapter(adapter);

        // Null means no position has been stored yet, and the list starts at the top.
        Parcelable parcelable = presenter.saveState();
        if (parcelable != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }
    }

    /**
     * What the groups screen needs from its owner. restoreState receives the list state when the
     * fragment stops, and saveState must return it when the adapter is next set up.
     */
    public interface SeasonObjectivesPresenter {
        String getTitle();

        List<SeasonGroupItem> getGroups();

        boolean isClaimed(SeasonGroupItem seasonGroupItem);

        boolean isMaziajeTheme();

        void openGroup(SeasonGroupItem seasonGroupItem);

        void claimGroup(SeasonGroupItem seasonGroupItem);

        void restoreState(Parcelable parcelable);

        Parcelable saveState();
    }
}
