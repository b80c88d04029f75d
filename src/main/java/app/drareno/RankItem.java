/*
 * Holds one ranks-list row: its index, its reward tier and whether it is selected, which starts
 * false.
 */
package app.drareno;

import com.solvenix.dogefut23.match.RewardTables;

public class RankItem {
    public int index;
    public RewardTables.RewardTier entry;
    public boolean selected;

    public RankItem(int index, RewardTables.RewardTier entry) {
        this.index = index;
        this.entry = entry;
    }
}
