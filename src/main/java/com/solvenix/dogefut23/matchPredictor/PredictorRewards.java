/*
 * Maps a match count to a ladder of reward packs, best first, and turns it into reward rounds and
 * labelled rows. Index 0 of a tier is the reward for getting every match right, index 1 for one
 * miss, and so on.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.content.Context;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

import app.packs.PackType;
import app.predictor.RewardRow;
import rewards.PackReward;

public class PredictorRewards {
    private static final PackType[] rewardsFull = new PackType[]{
            PackType.PLUS_93, PackType.PLUS_92, PackType.PLUS_91, PackType.PLUS_90};
    private static final PackType[] rewardsHalf = new PackType[]{PackType.PLUS_93, PackType.PLUS_92};
    private static final PackType[] rewardsQuarter = new PackType[]{PackType.PLUS_93};
    private static final PackType[] rewardsMinimal = new PackType[]{PackType.PLUS_93};

    public static int getStartRound(int matchCount) {
        // For example, 8 matches use four tiers, so rewards start at 8 - 4 + 1 = 5 hits; 3 matches
        // use one tier and give 3.
        return matchCount - getRewardTiers(matchCount).length + 1;
    }

    public static PackType getRewardAt(int requestedRound, int matchCount) {
        PackType[] rewards = getRewardTiers(matchCount);
        // Counts misses from a perfect score: with 8 matches, round 8 gives index 0, round 5 gives
        // 3, and round 4 falls outside and gives null.
        int bottomHit = matchCount - requestedRound;
        return bottomHit >= 0 && bottomHit < rewards.length ? rewards[bottomHit] : null;
    }

    /**
     * Thresholds are 8, 4 and 2 matches; anything below 2, zero included, gets the minimal tier.
     */
    private static PackType[] getRewardTiers(int matchCount) {
        if (matchCount >= 8)
            return rewardsFull;
        if (matchCount >= 4)
            return rewardsHalf;
        if (matchCount >= 2)
            return rewardsQuarter;
        return rewardsMinimal;
    }

    public static List<RewardRow> buildRewardItems(Context context, int matchCount) {
        List<RewardRow> items = new ArrayList<RewardRow>();
        PackType[] rewards = getRewardTiers(matchCount);

        for (int i = 0; i < rewards.length; i++) {
            items.add(new RewardRow(
                    new PackReward(rewards[i]),
                    context.getString(R.string.whowin_hits, matchCount - i)));
        }

        return items;
    }
}
