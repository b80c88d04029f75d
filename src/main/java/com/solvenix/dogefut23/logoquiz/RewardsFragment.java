/*
 * Shows the level rewards from a RewardsProvider under an info line about unlocking them, using
 * RewardsAdapter to build the rows. The provider arrives through newInstance and is read in
 * setupView.
 */
package com.solvenix.dogefut23.logoquiz;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;

import java.util.List;

public class RewardsFragment extends BaseFragment {
    private RewardsProvider provider;

    ListView rewardsList;

    public static Fragment newInstance(RewardsProvider provider) {
        RewardsFragment f = new RewardsFragment();
        f.provider = provider;
        return f;
    }

    public interface RewardsProvider {
        List<LogoPackEntry> getRewards();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_2048_rewards, container, false);
    }

    @Override
    protected void setupView() {
        rewardsList = (ListView) rootView.findViewById(R.id.striker_list);
        TextView textView = (TextView) rootView.findViewById(R.id.info);
        textView.setText(R.string.level_unlock_rewards);

        // The activity is cast to MainActivity, which RewardsAdapter uses for resources, strings
        // and bitmaps; any other host activity would throw ClassCastException.
        RewardsAdapter adapter = new RewardsAdapter(provider.getRewards(), (MainActivity) activity, inflater);
        rewardsList.setAdapter(adapter);
        provider.getRewards();
    }
}
