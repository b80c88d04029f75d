/*
 * Achievement requirement whose progress is the stored progress count for one achievement type.
 * Its target is the fixed value given at construction, and both are read through the activity each
 * time they are asked for.
 */
package achievements;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.app.MainActivity;

public class AchievementRequirement implements Requirement {

    private AchievementType achievementType;
    private int value;

    public AchievementRequirement(AchievementType achievementType, int value) {
        this.achievementType = achievementType;
        this.value = value;
    }

    @Override
    public long getProgress(MainActivity mainActivity) {
        // A new store is created on every call rather than kept in a field.
        AchievementProgressStore achievementProgressStore = new AchievementProgressStore(mainActivity);
        return achievementProgressStore.getProgress(achievementType);
    }

    @Override
    public long getTarget(MainActivity mainActivity) {
        return value;
    }

}
