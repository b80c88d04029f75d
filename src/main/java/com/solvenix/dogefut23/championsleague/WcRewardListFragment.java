/*
 * Displays the reward track for one team. The header shows the team's name and a star rating, and
 * a vertical list shows one row per stage. All of its data comes through the RewardListHost handed
 * to newInstance: the id for the header, the rows, the catalog for the adapter, and a saved scroll
 * state. setupView builds the list and restores that state, and onStop hands the current state
 * back to the host. Because the host keeps it, the scroll position carries over to the next
 * fragment instance the host creates.
 */
package com.solvenix.dogefut23.championsleague;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.cards.NumberedEntry;
import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;
import app.packs.PackCatalog;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.List;

public class WcRewardListFragment extends BaseFragment {
    private RecyclerView.Adapter adapter;
    protected RewardListHost host;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * The stars run from left to right; index i is the (i+1)th star, and the rating fill below
     * relies on this order.
     */
    int[] starIds = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    public interface RewardListHost {
        Parcelable getListState();

        List<RewardTables.RewardInfo> getRewardRows();

        PackCatalog getStageInfo();

        int getStageIndex();

        void saveListState(Parcelable parcelable);
    }

    /**
     * The host is assigned directly rather than passed as an argument, so each fragment must be
     * created through this factory.
     */
    public static WcRewardListFragment newInstance(RewardListHost host) {
        WcRewardListFragment rewardListFragment = new WcRewardListFragment();
        rewardListFragment.host = host;
        return rewardListFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_wc_reward_list, container, false);
    }

    // Stores the list's scroll state with the host before the fragment goes away.
    @Override
    public void onStop() {
        // If setupView never ran, the list and its layout manager are still null, and there is no
        // state to save.
        if (this.recyclerView != null) {
            this.host.saveListState(this.layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.list);
        // This value is used as a card id for the name lookup and as the team id for the rating.
        // WcRewardsScreen supplies the current team id here.
        int index = this.host.getStageIndex();
        ViewUtils viewUtils = new ViewUtils(this.activity);
        TextView textView = this.rootView.findViewById(R.id.upper_name);
        String rawCode = ((MainActivity) this.activity).getAppComponent().getCardsData().getById(index).code;
        // The header reads as the team name (taken from the card code's string resource), then a
        // decoded separator, then the "rewards" string.
        textView.setText(this.activity.getString(viewUtils.getResourceId(rawCode)) + StringDecoder.decode(new byte[]{}) + this.activity.getString(R.string.rewards));
        // The rating counts half-stars. Every star is reset to off, rating/2 stars are filled, and
        // an odd rating adds a half star after them. For example, a rating of 7 fills stars 0 to 2
        // and puts a half star at index 3.
        int rating = GroupNationController.getTeamRating(index, ((MainActivity) this.activity).getAppComponent().getDataStore());
        for (int i = 0; i < this.starIds.length; i++) {
            ((ImageView) this.rootView.findViewById(this.starIds[i])).setImageResource(R.drawable.star_off);
        }
        for (int j = 0; j < rating / 2; j++) {
            ((ImageView) this.rootView.findViewById(this.starIds[j])).setImageResource(R.drawable.star_on);
        }
        if (rating % 2 != 0) {
            ((ImageView) this.rootView.findViewById(this.starIds[rating / 2])).setImageResource(R.drawable.star_half);
        }
        this.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The rows are built once here from the host, and the catalog from getStageInfo is passed
        // to the adapter along with them.
        this.adapter = new RewardAdapter(this.host.getRewardRows(), this.activity, this.host.getStageInfo());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new SpacingDecoration(FormationsFragment.computeItemWidth(this.activity)));
        // The state is restored only after the layout manager and adapter are attached, so the
        // saved position has items to apply to. A null state means there is nothing to restore.
        Parcelable listState = this.host.getListState();
        if (listState != null) {
            this.layoutManager.onRestoreInstanceState(listState);
        }
    }
}
