/*
 * Combines the catalog with stored data. Unlock flags come from a stored id set, and per-group
 * level counts and coin totals come from the stored favorites, whose id is a group index matching
 * an entry's list position. Each threshold is then rewritten as whatever remains after subtracting
 * the levels counted in earlier entries.
 */
package com.solvenix.dogefut23.logoquiz;

import com.solvenix.dogefut23.app.MainActivity;

import app.clubs.Favorite;
import app.clubs.FavoriteDao;
import app.clubs.IdSetStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogoPackLoader {

    public static List<LogoPackEntry> loadEntries(MainActivity activity) {
        List<LogoPackEntry> entries = LogoPackCatalog.createEntries();
        Set<Integer> unlockedIds = new IdSetStore(activity).loadIds();
        // Starts at 1, so entry 0 keeps the unlocked flag set by the catalog whatever the stored
        // set holds.
        for (int i = 1; i < entries.size(); i++) {
            entries.get(i).unlocked = unlockedIds.contains(i);
        }

        List<Favorite> favorites = new FavoriteDao(activity).loadFavorites();

        // Each favorite adds one level to its group. A group with no favorites gets no key and
        // ends up with levelCount 0.
        Map<Integer, Integer> levelCountMap = new HashMap<>();
        for (int i = 0; i < favorites.size(); i++) {
            Favorite f = favorites.get(i);
            Integer currentCount = levelCountMap.get(f.id);
            currentCount = currentCount == null ? 1 : currentCount + 1;
            levelCountMap.put(f.id, currentCount);
        }

        Map<Integer, Integer> coinsMap = sumCoinsByGroup(favorites);

        for (int i = 0; i < entries.size(); i++) {
            LogoPackEntry entry = entries.get(i);
            Integer levelCount = levelCountMap.get(i);
            entry.levelCount = levelCount == null ? 0 : levelCount;
            Integer coins = coinsMap.get(i);
            entry.coins = coins == null ? 0 : coins;
        }

        // Thresholds become relative to the levels counted in the entries before
        int levelsBefore = 0;
        for (int i = 0; i < entries.size(); i++) {
            LogoPackEntry entry = entries.get(i);
            // Example: if entry 0 has 3 levels, entry 1's threshold of 5 becomes 2; if entry 0 had
            // 6 levels, it would drop to 0. The current entry's own levels are added only after
            // its threshold is set.
            if (entry.threshold <= levelsBefore) {
                entry.threshold = 0;
            } else {
                entry.threshold = entry.threshold - levelsBefore;
            }
            levelsBefore += entry.levelCount;
        }

        return entries;
    }

    public static Map<Integer, Integer> sumCoinsByGroup(List<Favorite> allFavorites) {
        Map<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < allFavorites.size(); i++) {
            Favorite f = allFavorites.get(i);
            // Each favorite's coins come from the puzzle at comicId on its group's club page, so
            // every favorite has to point at an existing puzzle.
            LogoPuzzle puzzle = LogoQuizData.getClubPage(f.id).get(f.comicId);
            Integer coins = map.get(f.id);
            coins = coins == null ? puzzle.coins : coins + puzzle.coins;
            map.put(f.id, coins);
        }
        return map;
    }

}
