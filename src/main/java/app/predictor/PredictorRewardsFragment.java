/*
 * Fragment that lists the predictor reward tiers. newInstance stores the provider directly on the
 * instance and createView inflates the rewards layout. setupView then sets a fixed info text and
 * fills the list with a RewardsAdapter over the provider's rows.
 */
package app.predictor;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class PredictorRewardsFragment extends BaseFragment {

    private RewardsProvider provider;

    /**
     * The provider is kept as a plain field rather than in fragment arguments, so instances must
     * be created through this method for setupView to have rows.
     */
    public static Fragment newInstance(RewardsProvider provider) {
        PredictorRewardsFragment fragment = new PredictorRewardsFragment();
        fragment.provider = provider;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_predictor_rewards, parent, false);
    }

    @Override
    protected void setupView() {
        rewardList = (ListView) rootView.findViewById(R.id.striker_list);

        TextView infoView = (TextView) rootView.findViewById(R.id.info);
        infoView.setText(R.string.predictor_rewards);

        // The cast requires the hosting activity to be a MainActivity.
        RewardsAdapter adapter = new RewardsAdapter(provider.getRewards(), (MainActivity) activity, inflater);

        rewardList.setAdapter(adapter);

        provider.getRewards();
    }

    ListView rewardList;

    public interface RewardsProvider {
        List<RewardRow> getRewards();
    }
}
