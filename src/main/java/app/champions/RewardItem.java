/*
 * Holds one reward row: the amount and three rewards set by the constructor, plus the title and
 * icon the caller assigns afterwards for RewardsAdapter to show.
 */
package app.champions;

import android.graphics.drawable.Drawable;

import rewards.Reward;

public class RewardItem {
    public String title;
    public Drawable icon;
    public int amount;

    public Reward rewardOne;
    public Reward rewardTwo;
    public Reward rewardThree;

    public RewardItem(int amount, Reward rewardOne, Reward rewardTwo, Reward rewardThree) {
        this.amount = amount;
        this.rewardOne = rewardOne;
        this.rewardTwo = rewardTwo;
        this.rewardThree = rewardThree;
    }
}
