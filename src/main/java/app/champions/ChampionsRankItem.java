/*
 * Pairs a reward tier with a highlighted flag, false until set, that the rank binder can read.
 */
package app.champions;

import com.solvenix.dogefut23.match.RewardTables;

public class ChampionsRankItem {
    public RewardTables.RewardInfo rank;
    public boolean highlighted;

    public ChampionsRankItem(RewardTables.RewardInfo rank) {
        this.rank = rank;
    }
}
