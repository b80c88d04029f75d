/*
 * Shows a reward summary: setupView reads the top, subtitle and footer text and the reward list
 * from a RewardInfo, binds the rewards into fixed slots and fades the filled slots in. When any
 * reward is a PackReward, a button clears the dialog stack and opens MyPacksScreen; otherwise the
 * button is removed. The data lives only in the rewardInfo field that newInstance sets, so
 * setupView relies on the fragment having come from newInstance.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;

import app.belvelin.ui.MyPacksScreen;

import app.util.AnimUtils;

import java.util.ArrayList;
import java.util.List;

import rewards.PackReward;
import rewards.Reward;

public class RewardFragment extends BaseFragment {

    private RewardInfo rewardInfo;

    public static RewardFragment newInstance(RewardInfo rewardInfo) {
        RewardFragment fragment = new RewardFragment();
        fragment.rewardInfo = rewardInfo;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup container) {
        // attachToRoot is false, so the layout is only built here and not added to container.
        return (ViewGroup) layoutInflater.inflate(R.layout.reward_layout, container, false);
    }

    @Override
    public void setupView() {
        TextView topTextView = (TextView) rootView.findViewById(R.id.top_text);
        TextView bottomTextView = (TextView) rootView.findViewById(R.id.bottom_text);
        TextView bottom2 = (TextView) rootView.findViewById(R.id.bottom_text2);

        topTextView.setText(rewardInfo.getText());
        bottomTextView.setText(rewardInfo.getSubtitle());
        bottom2.setText(rewardInfo.getFooter());

        ViewGroup reward1 = (ViewGroup) rootView.findViewById(R.id.reward1);
        ViewGroup reward2 = (ViewGroup) rootView.findViewById(R.id.reward2);
        ViewGroup reward3 = (ViewGroup) rootView.findViewById(R.id.reward3);

        List<Reward> rewards = rewardInfo.getRewards();

        List<View> viewsToAnimate = new ArrayList<>();

        Button button = (Button) rootView.findViewById(R.id.ok_button);

        // The button starts transparent and joins the fade-in list only when a pack reward exists;
        // with no pack it is GONE and takes no layout space.
        if (hasPackReward(rewards)) {
            button.setAlpha(0);
            viewsToAnimate.add(button);
            button.setText(activity.getText(R.string.my_packs));
            button.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Clearing dialogs before pushing leaves MyPacksScreen alone on the stack
                    // instead of above whatever dialogs were open.
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.clearDialogs();
                    mainActivity.pushDialog(new MyPacksScreen(mainActivity, 1));
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }

        // One reward goes in the middle slot, two go in the outer slots
        if (rewards.size() == 1) {
            reward1.setVisibility(View.GONE);
            rewards.get(0).bind((MainActivity) activity, reward2, true);
            reward3.setVisibility(View.GONE);
            viewsToAnimate.add(reward2);
        } else {
            // Any size other than 1 or 2 needs at least three rewards; a fourth or later reward is
            // never bound.
            if (rewards.size() == 2) {
                rewards.get(0).bind((MainActivity) activity, reward1, true);
                reward2.setVisibility(View.GONE);
                rewards.get(1).bind((MainActivity) activity, reward3, true);
                viewsToAnimate.add(reward1);
            } else {
                rewards.get(0).bind((MainActivity) activity, reward1, true);
                rewards.get(1).bind((MainActivity) activity, reward2, true);
                rewards.get(2).bind((MainActivity) activity, reward3, true);
                viewsToAnimate.add(reward1);
                viewsToAnimate.add(reward2);
            }
            // reward3 is filled in both the two- and three-reward cases, so it is added once here
            // for both.
            viewsToAnimate.add(reward3);
        }

        // Only bound slots and the pack button fade in; with two rewards, reward1 and reward3
        // animate while reward2 stays GONE.
        for (View v : viewsToAnimate) {
            v.setAlpha(0);
            AnimUtils.fadeInAll(2000, v).start();
        }
    }

    private boolean hasPackReward(List<Reward> reward) {
        for (int i = 0; i < reward.size(); i++) {
            if (reward.get(i) instanceof PackReward) {
                return true;
            }
        }

        return false;
    }

    /**
     * getText fills the top line, getSubtitle and getFooter the two lower lines, and the size of
     * getRewards picks the slot layout.
     */
    public interface RewardInfo {

        String getSubtitle();

        String getFooter();

        List<Reward> getRewards();

        String getText();

    }
}
