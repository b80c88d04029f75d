/*
 * Lists reward rows from a RewardsProvider set through newInstance, with two info texts above the
 * list. setupView asks the provider for rows and hands them to a RewardListAdapter.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;

import java.util.List;

import app.predictor.RewardRow;

public class RewardsFragment extends BaseFragment {
    ListView rewardsList;
    private RewardsProvider rewardsProvider;

    public interface RewardsProvider {
        List<RewardRow> getRewards();
    }

    public static Fragment newInstance(RewardsProvider provider) {
        RewardsFragment fragment = new RewardsFragment();
        fragment.rewardsProvider = provider;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_predictor_rewards, container, false);
    }

    @Override
    protected void setupView() {
        rewardsList = (ListView) rootView.findViewById(R.id.striker_list);

        TextView info2View = (TextView) rootView.findViewById(R.id.info2);
        info2View.setText(R.string.whowin_reward_description);

        TextView infoView = (TextView) rootView.findViewById(R.id.info);
        infoView.setText(R.string.whowin_rewards);

        // The adapter keeps the list returned here; RewardsTab builds a new list on each
        // getRewards call, so this one is what the list shows.
        RewardListAdapter listAdapter = new RewardListAdapter(rewardsProvider.getRewards(), (MainActivity) activity, inflater);
        rewardsList.setAdapter(listAdapter);

        rewardsProvider.getRewards();
    }
}
