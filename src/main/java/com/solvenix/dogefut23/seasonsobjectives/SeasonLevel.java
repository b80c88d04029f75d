/*
 * Holds one season level's XP threshold, its reward and a claimed flag, and draws the reward into
 * a given view group by handing the call to the reward.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;

import rewards.Reward;

public class SeasonLevel {
    int xp;
    Reward reward;
    boolean claimed;

    public SeasonLevel(int xp, Reward reward) {
        this.xp = xp;
        this.reward = reward;
    }

    public void bindReward(MainActivity activity, ViewGroup parent, boolean isBeingAnimated) {
        reward.bind(activity, parent, isBeingAnimated);
    }
}
