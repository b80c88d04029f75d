/*
 * Shows the reward tiers as a vertical RecyclerView list, with rows taken from the host and
 * spacing between items. The scroll position is kept by the host rather than by the fragment:
 * onStop hands the layout manager's state to the host, and setupView gives it back after a new
 * adapter is in place. Because of this, reopening the same host restores the list where it was
 * left.
 */
package app.champions;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseFragment;
import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class RewardListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    protected RewardListHost host;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    public static RewardListFragment newInstance(RewardListHost host) {
        RewardListFragment formationsFragment = new RewardListFragment();
        formationsFragment.host = host;
        return formationsFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return  (ViewGroup) inflater.inflate(R.layout.fragment_reward_list, container, false);
    }

    @Override
    public void onStop() {
        // recyclerView and layoutManager are both set in setupView, so a non-null list means there
        // is a layout manager to save.
        if (recyclerView != null) {
            Parcelable savedState = layoutManager.onSaveInstanceState();
            host.saveState(savedState);
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        TextView titleTextView = rootView.findViewById(R.id.upper_name);
        titleTextView.setText(R.string.fc_top100_rewards);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        List<RewardItem> rewardItems = host.getRewards();
        // The rows come from the host each time the view is set up, and are not kept in this
        // fragment.
        adapter = new RewardsAdapter(rewardItems, (MainActivity) activity);
        recyclerView.setAdapter(adapter);


        // The same width measure used by FormationsFragment serves as the gap between items.
        int spacing = FormationsFragment.computeItemWidth(activity);
        SpacingDecoration spacingDecoration = new SpacingDecoration(spacing);
        recyclerView.addItemDecoration(spacingDecoration);

        // Restoring after the adapter is attached lets the layout manager apply the saved position
        // to the rows.
        Parcelable listState = host.getSavedState();
        if (listState != null) {
            layoutManager.onRestoreInstanceState(listState);
        }
    }



    public interface RewardListHost {
        void saveState(Parcelable state);
        Parcelable getSavedState();
        List<RewardItem> getRewards();
    }

}
