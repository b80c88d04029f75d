/*
 * Shows the top-100 ranking and offers the daily rank reward. While loading it shows a progress
 * animation and hides the list. When the callbacks deliver the response, a null response shows a
 * network error, an empty or missing list shows the no-scores text, and otherwise a
 * RankListAdapter fills the list. If the player holds a place, is not a guest, and the stored
 * reward day differs from the response's day, it records an achievement and opens a dialog. That
 * dialog's button leads back through the callbacks to showRewardPage, which stores the day so the
 * offer is not made again for it.
 */
package app.champions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.championsApi.model.TopRankResponse;
import com.smoqgames.belvelin23.R;

public class TopRankFragment extends BaseFragment {

    /**
     * Set only through newInstance; every click, the load and the reward check go through it.
     */
    TopRankCallbacks callbacks;

    public static Fragment newInstance(TopRankCallbacks callbacks) {
        TopRankFragment fragment = new TopRankFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }

    /**
     * The factory keeps this fragment so the dialog button can reach callbacks later.
     */
    public void showRewardDialog(int day, int place) {
        RewardDialogFactory rewardDialogFactory = new RewardDialogFactory(TopRankFragment.this, place, day);
        showDialog(rewardDialogFactory);
    }

    public interface TopRankCallbacks {
        void onRewardsClick();

        void showRewardPage(int day, int place);

        int getCurrentDay();

        void loadRanks(RankTab.RankCallback callback);

        boolean isLoggedIn();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_champions_top_100, container, false);
    }

    @Override
    protected void setupView() {
        TextView noScoresView = (TextView) rootView.findViewById(R.id.no_scores_yet);
        ListView list = (ListView) rootView.findViewById(R.id.striker_list);

        ImageView progressImg = (ImageView) rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progressImg);
        // The list stays hidden until a non-empty ranking arrives.
        list.setVisibility(View.GONE);

        rootView.findViewById(R.id.rewards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onRewardsClick();
            }
        });

        // With a cached response the callback runs right away, inside setupView; otherwise it runs
        // when the request finishes.
        callbacks.loadRanks(new RankTab.RankCallback() {
            @Override
            public void onResult(TopRankResponse response) {
                progressImg.setVisibility(View.GONE);
                if (response == null) {
                    // Only a null response means a network error; a response with no ranks keeps
                    // the layout's default text.
                    noScoresView.setText(R.string.network_error);
                    noScoresView.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                } else if (response.getRanks() == null || response.getRanks().isEmpty()) {
                    noScoresView.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                } else {
                    noScoresView.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);

                    RankListAdapter adapter = new RankListAdapter(response.getRanks(),
                            (MainActivity)activity, inflater);

                    list.setAdapter(adapter);

                    // A rank of zero or less means the player has no place, so no reward is
                    // offered.
                    if (response.getRank() > 0 && callbacks.isLoggedIn() && callbacks.getCurrentDay() != response.getDay()) {
                        MainActivity mainActivity = (MainActivity) activity;
                        AchievementTracker achievementTracker = new AchievementTracker(mainActivity);
                        achievementTracker.onFutTop100();
                        showRewardDialog(response.getDay(), response.getRank());
                    }
                }
            }
        });
    }
}
