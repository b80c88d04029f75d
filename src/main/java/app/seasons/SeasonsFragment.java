/*
 * Lists season plans in a recycler view, taking data and actions from a host set by newInstance.
 * setupAdapter builds an adapter whose callbacks fill each cell from the host's label, progress
 * and level, and open the clicked season through the host. The layout state is handed to the host
 * in onStop and restored right after the adapter is attached.
 */
package app.seasons;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.activity.RecyclerFragment;

import app.seasons2.SeasonPlan;

import java.util.List;

public class SeasonsFragment extends RecyclerFragment {

    /**
     * Set only by newInstance, so an instance created through the no-argument constructor, as the
     * framework does on recreation, has a null host.
     */
    private SeasonsFragmentHost host;

    public interface SeasonsFragmentHost {
        void saveState(Parcelable state);

        Parcelable restoreState();

        void openSeason(int level);

        List<SeasonPlan> getSeasons();

        String getSeasonLabel(int level);

        int getProgressPercent(int level);

        int getSeasonLevel();
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.menu_seasons, container, false);
    }

    @Override
    public void onStop() {
        // Saves scroll state only when the view exists; the host keeps it so the next fragment
        // instance can restore it.
        if (recyclerView != null) {
            host.saveState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    private void bindSeasonCell(SeasonsAdapter.SeasonViewHolder viewHolder, SeasonPlan seasonPlan) {
        viewHolder.seasonText.setText(seasonPlan.getMenuTitle());
        // Marks as selected the cell whose tier count equals the player's current season level.
        viewHolder.seasonText.setSelected(seasonPlan.getTierCount() == host.getSeasonLevel());
        viewHolder.levelsText.setText(host.getSeasonLabel(seasonPlan.getTierCount()));

        int progress = host.getProgressPercent(seasonPlan.getTierCount());
        viewHolder.progressBar.setProgress(progress);

        // Requires the fragment's activity to be a MainActivity; the card for the plan's
        // complete-objective id is shown in the player view.
        MainActivity cont = (MainActivity) activity;
        CardViews.bindCardFromItem(cont, cont.getAppComponent().getDealer(), cont.getAppComponent().getDataStore().findCard(seasonPlan.getCompleteObjectiveId()), viewHolder.seasonPlayer);
    }

    public static SeasonsFragment newInstance(SeasonsFragmentHost host) {
        SeasonsFragment fragment = new SeasonsFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        List<SeasonPlan> seasons = host.getSeasons();

        // The current season level is passed as the adapter's column count argument.
        adapter = new SeasonsAdapter(host.getSeasonLevel(), seasons, activity, new SeasonsAdapter.SeasonClickListener() {
            @Override

            public void onSeasonClick(View view, int position) {
                // Looks up the position in the list captured when this adapter was built, not in a
                // fresh host list.
                SeasonPlan seasonPlan = seasons.get(position);
                host.openSeason(seasonPlan.getTierCount());
            }

            @Override
            public void bindSeason(SeasonsAdapter.SeasonViewHolder seasonViewHolder, SeasonPlan plan) {
                bindSeasonCell(seasonViewHolder,plan);
            }
        });
        recyclerView.setAdapter(adapter);

        // Restoring after setAdapter lets the layout manager apply the saved scroll position to
        // the new items.
        Parcelable state = host.restoreState();
        if (state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }

}
