/*
 * Holds one draft challenge: its reward, a string resource id as title, the formation name, rating
 * weights for the draft pool, the chemistry target, and a list position and completion flag that
 * are set after construction.
 */
package app.challenges;

import rewards.Reward;

public class ChallengeItem {
    public Reward reward;
    public int title;
    public String subtitle;
    public int rewardLevel;
    public int[] ratings;
    public int requiredDrafts;
    public int index;
    public boolean completed;

    public ChallengeItem(Reward reward, int title, String subtitle, int rewardLevel, int requiredDrafts, int[] ratings) {
        this.reward = reward;
        this.title = title;
        this.rewardLevel = rewardLevel;
        this.requiredDrafts = requiredDrafts;
        this.ratings = ratings;
        this.subtitle = subtitle;
    }
}
