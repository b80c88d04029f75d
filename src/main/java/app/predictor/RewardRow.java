/*
 * One row of the rewards list: a reward that supplies the badge bitmap, plus its label text.
 */
package app.predictor;

import rewards.Reward;

public class RewardRow {
    public Reward badge;
    public String label;

    public RewardRow(Reward badge, String label) {
        this.badge = badge;
        this.label = label;
    }
}
