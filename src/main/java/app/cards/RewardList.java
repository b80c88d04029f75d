/*
 * Indexes rewards by id in insertion order and throws on a repeated id, with a message made of a
 * decoded prefix and that id. The original list is kept for ordered filtering.
 */
package app.cards;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class RewardList {
    private Map<Integer, Reward> rewardsById = new LinkedHashMap<>();
    private List<Reward> rewards;

    public RewardList(List<Reward> rewards) {
        this.rewards = rewards;

        for (Reward r : rewards) {
            Reward conflict = rewardsById.put(r.id, r);
            if (conflict != null) {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}) + conflict.id);
            }
        }
    }

    public Reward getReward(int rewardId) {
        return rewardsById.get(rewardId);
    }

    /**
     * Builds a new list of the visible rewards in the given order, so changing it does not touch
     * the stored list.
     */
    public List<Reward> getVisibleRewards() {
        List<Reward> rewards = new ArrayList<>();
        for (Reward reward : this.rewards) {
            if (reward.visible) {
                rewards.add(reward);
            }
        }

        return rewards;
    }
}
