/*
 * Displays a vertical list of reward rows supplied by a RewardsSource, with an optional title, and
 * keeps the scroll position in the source across view rebuilds. newInstance stores the source on
 * the fragment. setupView builds the list from the source and restores any saved layout state, and
 * onStop writes the layout state back.
 */
package app.rewards;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseFragment;
import app.packs.PackCatalog;
import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;

import com.solvenix.dogefut23.match.RewardTables;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class RewardListFragment extends BaseFragment {

    private RecyclerView rewardList;
    private RecyclerView.Adapter rewardAdapter;
    private RecyclerView.LayoutManager layoutManager;
    protected RewardsSource source;

    /**
     * Callers must create the fragment through this factory, because setupView and onStop
     * dereference source without a null check.
     */
    public static RewardListFragment newInstance(RewardListFragment.RewardsSource source) {
        RewardListFragment fragment = new RewardListFragment();
        fragment.source = source;
        return fragment;
    }

    public interface RewardsSource {
        void setSavedState(Parcelable savedState);
        Parcelable getSavedState();
        List<RewardTables.RewardInfo> buildRewardItems();
        PackCatalog getCardRepository();
        String getTitle();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_reward_list, container, false);
    }

    @Override
    public void onStop() {
        // rewardList is set only in setupView, so this check skips saving when the view was never
        // set up; when rewardList is set, layoutManager is set too.
        if (rewardList != null) {
            source.setSavedState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        rewardList = (RecyclerView) rootView.findViewById(R.id.list);

        String title = source.getTitle();

        // A null title hides the whole title container rather than showing an empty label.
        if (title == null) {
            rootView.findViewById(R.id.title_container).setVisibility(View.GONE);
        } else {
            ((TextView)rootView.findViewById(R.id.upper_name)).setText(title);
        }

        rewardList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity);
        rewardList.setLayoutManager(layoutManager);

        List<RewardTables.RewardInfo> rewards = source.buildRewardItems();
        rewardAdapter = new RewardsAdapter(rewards, activity, source.getCardRepository());
        rewardList.setAdapter(rewardAdapter);

        SpacingDecoration spacingDecoration = new SpacingDecoration(FormationsFragment.computeItemWidth(activity));
        rewardList.addItemDecoration(spacingDecoration);

        // The state is restored after the adapter is attached, so the layout manager applies the
        // saved scroll position to the filled list.
        Parcelable savedState = source.getSavedState();
        if (savedState != null) {
            layoutManager.onRestoreInstanceState(savedState);
        }
    }
}
