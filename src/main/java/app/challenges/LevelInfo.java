/*
 * Per-level state filled by LevelFactory and LevelsController and shown by LevelsFragment.
 */
package app.challenges;

public class LevelInfo {
    int level;
    public int completedChallenges;
    int challengesToUnlock;
    public boolean finished;
    public boolean unlocked;
}
