/*
 * Keeps one array of challenges per level and copies a level's items into a new list when asked.
 */
package app.challenges;

import java.util.ArrayList;
import java.util.List;

/**
 * The draft challenges of each level, in the order LevelChallengesController numbers them. The
 * shrunk build holds no challenge data (its tables are empty, like RewardRegistry's), so every
 * page is empty until challenges are added here.
 */
public class ChallengeList {
    /**
     * Sized by LevelFactory.countLevels() when the class loads, with an empty array for each
     * level; a later change to the level count is not picked up.
     */
    private static final ChallengeItem[][] PAGES = new ChallengeItem[LevelFactory.countLevels()][0];

    /** A fresh list each call: the caller writes each item's index and completed flag. */
    public static List<ChallengeItem> getChallengePage(int level) {
        List<ChallengeItem> page = new ArrayList<>();
        // A negative or too-large level gets an empty list instead of an exception.
        if (level >= 0 && level < PAGES.length) {
            // The list is new, but its items are the array's own objects, so what a caller writes
            // to them is seen by later calls.
            for (ChallengeItem item : PAGES[level]) {
                page.add(item);
            }
        }
        return page;
    }
}
