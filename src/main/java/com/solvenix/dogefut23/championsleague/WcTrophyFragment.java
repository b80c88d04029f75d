/*
 * Shows a trophy celebration. It displays the host's trophy image and plays the applause resource.
 * Both the image container and a "claim reward" button fade in from transparent over two seconds.
 * Pressing the button clears any queued dialogs and queues the reward presenter with the host's
 * rewards, tagged as a tournament source.
 */
package com.solvenix.dogefut23.championsleague;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.ShowRewardPresenter;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;
import app.util.AnimUtils;
import rewards.Reward;

import java.util.ArrayList;
import java.util.List;

public class WcTrophyFragment extends BaseFragment {
    private TrophyHost host;

    public interface TrophyHost {
        List<Reward> getRewards();

        int getTrophyImage();
    }

    public static WcTrophyFragment newInstance(TrophyHost host) {
        WcTrophyFragment trophyFragment = new WcTrophyFragment();
        trophyFragment.host = host;
        return trophyFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.wc_trophy_layout, container, false);
    }

    @Override
    public void setupView() {
        ((ImageView) this.rootView.findViewById(R.id.rewards_container)).setImageResource(this.host.getTrophyImage());
        // The applause sound resource is passed to showProgress from the base fragment.
        showProgress(R.raw.applause_win_season);
        List<View> views = new ArrayList<>();
        View rewardsLayout = this.rootView.findViewById(R.id.rewards_container);
        views.add(rewardsLayout);
        Button okButton = (Button) this.rootView.findViewById(R.id.ok_button);
        views.add(okButton);
        // The button starts invisible, so it cannot be seen before the fade-in; the loop below
        // sets alpha 0 again on every view before animating.
        okButton.setAlpha(0.0f);
        okButton.setText(this.activity.getText(R.string.claim_reward));
        okButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MainActivity mainActivity = (MainActivity) WcTrophyFragment.this.activity;
                // Dialogs are cleared before queuing, so the reward presenter replaces this trophy
                // screen instead of waiting behind it.
                mainActivity.clearDialogs();
                mainActivity.queueDialog(new ShowRewardPresenter(mainActivity, WcTrophyFragment.this.host.getRewards(), ShowRewardPresenter.RewardSource.TOURNAMENT));
            }
        });
        // Each view gets its own two-second fade animation, and all of them start at the same
        // time.
        for (View view : views) {
            view.setAlpha(0.0f);
            AnimUtils.fadeInAll(2000, view).start();
        }
    }
}
