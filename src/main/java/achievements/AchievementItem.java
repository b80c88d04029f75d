/*
 * Holds one achievement with its progress and goal as read when the list was built.
 */
package achievements;

public class AchievementItem {

    public AchievementInfo info;
    public long progress;
    public long goal;

    public AchievementItem(AchievementInfo info, long progress, long goal) {
        this.info = info;
        // Progress is capped at goal, so 12 of 10 becomes 10.
        this.progress = Math.min(progress, goal);
        this.goal = goal;
    }
}
