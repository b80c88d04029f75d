/*
 * Describes one achievement: its claim key, display resources, reward and type, plus a Requirement
 * that supplies current progress and target on demand.
 */
package achievements;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.app.MainActivity;
import rewards.Reward;

public class AchievementInfo {

    public String key;

    public int iconRes;
    public int titleRes;
    public int descriptionRes;

    public Requirement progressSource;
    public Reward reward;
    public AchievementType type;

    /**
     * Wraps the type and required count in an AchievementRequirement. The reward and type swap
     * places when this delegates to the full constructor.
     */
    public AchievementInfo(String key,int iconRes, int titleRes, int descriptionRes, AchievementType type, int requiredProgress, Reward reward) {
        this(key,iconRes, titleRes, descriptionRes, reward, type, new AchievementRequirement(type, requiredProgress));
    }

    public AchievementInfo(String key, int iconRes, int titleRes, int descriptionRes, Reward reward, AchievementType type, Requirement progressSource) {
        this.key = key;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.progressSource = progressSource;
        this.reward = reward;
        this.type = type;
    }

    /**
     * Progress and goal are read from the Requirement on each call and are not stored here.
     */
    public long getProgress(MainActivity mainActivity) {
        return progressSource.getProgress(mainActivity);
    }

    public long getGoal(MainActivity mainActivity) {
        return progressSource.getTarget(mainActivity);
    }
}
