/*
 * Shows the host's achievement items in a vertical RecyclerView and turns a click on a claimable
 * row into a claim. The Host is assigned before the view is set up. It supplies the items, the
 * title and the saved scroll state, and it is told when a reward is claimed. Its isReady flag
 * blocks further claims while it is busy. Scroll position survives fragment replacement: onStop
 * saves the layout manager state into the host, and the end of setupView restores it.
 */
package achievements;

import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import app.activity.BaseFragment;
import app.belvelin.ui.SpacingDecoration;
import com.smoqgames.belvelin23.R;
import rewards.Reward;

import java.util.List;

public class AchievementListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ClaimStatusStore claimStatus;

    /**
     * Set directly by AchievementsTab.getFragment before the fragment is shown, and used by
     * setupView and onStop without a null check.
     */
    Host host;

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_achievement_list, container, false);
    }

    @Override
    public void onStop() {
        // recyclerView is set in setupView, so nothing is saved when the view was never set up.
        if (recyclerView != null) {
            host.saveState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        TextView title = rootView.findViewById(R.id.upper_name);
        recyclerView = rootView.findViewById(R.id.list);


        recyclerView.setHasFixedSize(true);

        claimStatus = new ClaimStatusStore(activity);

        layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);

        // The same list instance goes to the adapter and to the click handler, so a row position
        // finds the same item in both.
        List<AchievementItem> items = host.getItems();

        title.setText(host.getTitle());

        adapter = new AchievementAdapter( items, this.activity, new AchievementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Claims are ignored while the host is busy and for keys already marked done, so
                // repeated taps grant the reward once.
                if(host.isReady()) {
                    AchievementItem achievementItem = items.get(position);
                    if (!claimStatus.isDone(achievementItem.info.key)) {
                        claimStatus.markDone(achievementItem.info.key);
                        // The title is refreshed after markDone because its count is read from the
                        // claim store.
                        title.setText(host.getTitle()); 
                        achievementItem.info.reward.grant((MainActivity) activity);

                        host.claimReward(achievementItem.info.reward);
                        // Rebinds all rows so the claimed row switches to its finished state, and
                        // the list order is not re-sorted here.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        final SpacingDecoration dividerDecoration = new SpacingDecoration(computeColumnWidth(this.activity));

        recyclerView.addItemDecoration(dividerDecoration);
        // Null on first display, and otherwise the state saved by an earlier instance's onStop.
        Parcelable parcelable = host.getSavedState();
        if(parcelable != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }

    }

    // Spacing of 1.5% of the screen width.
    public static int computeColumnWidth(FragmentActivity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // A 1080 px wide screen gives 1080 / 100 * 1.5 = 16.2, which is truncated to 16.
        float res = displayMetrics.widthPixels / 100.0f * 1.5f;

        return (int) res;
    }

    /**
     * isReady and claimReward work as a pair in AchievementsTab: claimReward clears the ready flag
     * until the reward dialog's callback sets it again.
     */
    public interface Host {

        void saveState(Parcelable parcelable);

        Parcelable getSavedState();

        String getTitle();

        List<AchievementItem> getItems();

        boolean isReady();

        void claimReward(Reward reward);
    }


}
