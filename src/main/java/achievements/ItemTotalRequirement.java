/*
 * Requirement whose progress is the user profile's weekly timeout value and whose target is the
 * number passed to the package-private constructor.
 */
package achievements;

import com.solvenix.dogefut23.app.MainActivity;

public class ItemTotalRequirement implements Requirement {

    private long value;

    ItemTotalRequirement(int i) {
        value = i;
    }


    @Override
    public long getProgress(MainActivity mainActivity) {
        return mainActivity.getUserProfile().getWeeklyTimeout();
    }

    @Override
    public long getTarget(MainActivity mainActivity) {
        return value;
    }
}
