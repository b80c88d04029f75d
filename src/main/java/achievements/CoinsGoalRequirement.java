/*
 * Requirement met by the player's coins: progress is the activity's current coin balance, and the
 * target is the fixed amount given to the constructor.
 */
package achievements;

import com.solvenix.dogefut23.app.MainActivity;

public class CoinsGoalRequirement implements Requirement {

    private long value;

    CoinsGoalRequirement(int i) {
        value = i;
    }

    @Override
    public long getProgress(MainActivity mainActivity) {
        return mainActivity.getCoinsBalance();
    }

    @Override
    public long getTarget(MainActivity mainActivity) {
        return value;
    }
}
