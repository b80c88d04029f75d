/*
 * Maps a prediction hit count to a reward pack type and builds the labelled rows for the rewards
 * list. The rows run from 11 hits down to the lowest count that still has a tier.
 */
package app.predictor;

import android.content.Context;

import com.smoqgames.belvelin23.R;
import app.packs.PackType;
import rewards.PackReward;

import java.util.ArrayList;
import java.util.List;

public class PredictorRewards {
    // Reward pack per hit count, starting at 11 hits and going down.
    private static final PackType[] tiers = new PackType[]{
            PackType.PLUS_89,
            PackType.PLUS_88, PackType.PLUS_88,
            PackType.PLUS_87, PackType.PLUS_87,
            PackType.PLUS_86,
            PackType.PLUS_85
    };

    /**
     * Returns the lowest hit count that still earns a pack: with seven tiers, 11 - 7 + 1 = 5.
     */
    public static int getTierCount() {
        return 11 - tiers.length + 1;
    }

    /**
     * The index counts down from 11 hits: 11 gives tiers[0] and 5 gives tiers[6]. Both 4 (index 7)
     * and 12 (index -1) fall outside the table and return null.
     */
    public static PackType getTierForHits(int hits) {
        int index = 11 - hits;
        if (index >= 0 && index < tiers.length) {
            return tiers[index];
        }
        return null;
    }

    /**
     * Row i is labelled with 11 - i hits, so the seven rows read 11, 10, … 5, matching
     * getTierForHits.
     */
    public static List<RewardRow> buildRewards(Context context) {
        List<RewardRow> rewards = new ArrayList<>();
        for (int i = 0; i < tiers.length; i++) {
            rewards.add(new RewardRow(new PackReward(tiers[i]), context.getString(R.string.predictor_hits, 11 - i)));
        }
        return rewards;
    }
}
