/*
 * Builds the fixed list of seven levels. Only the first starts unlocked and needs nothing. Each
 * later level carries the number of completed challenges needed to open it, which LevelsController
 * reduces by the challenges finished on earlier levels.
 */
package app.challenges;

import java.util.ArrayList;
import java.util.List;

public class LevelFactory {
    public static List<LevelInfo> createLevels() {
        List<LevelInfo> levels = new ArrayList<>();

        LevelInfo level = new LevelInfo();
        level.unlocked = true;
        levels.add(level);

        level = new LevelInfo();
        level.challengesToUnlock = 5;
        levels.add(level);

        level = new LevelInfo();
        level.challengesToUnlock = 14;
        levels.add(level);

        level = new LevelInfo();
        level.challengesToUnlock = 23;
        levels.add(level);

        level = new LevelInfo();
        level.challengesToUnlock = 32;
        levels.add(level);

        level = new LevelInfo();
        level.challengesToUnlock = 40;
        levels.add(level);

        level = new LevelInfo();
        level.challengesToUnlock = 50;
        levels.add(level);

        return levels;
    }

    /**
     * Builds the whole list just to count it, giving 7.
     */
    public static int countLevels() {
        return createLevels().size();
    }
}
