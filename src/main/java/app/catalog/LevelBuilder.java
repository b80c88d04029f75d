/*
 * Builds the level list from the fixed LevelList definitions plus saved progress. ItemStore's ids
 * decide which levels are unlocked. PageStore's selected pages are counted per level into
 * levelCount and coins. Each threshold is then turned into the number of pages still needed after
 * the earlier levels' solved pages. Every call reads both stores again and works on a fresh list.
 */
package app.catalog;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.logoquiz.LogoPackEntry;

import app.database.ItemStore;
import app.database.PageEntry;
import app.database.PageStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LevelBuilder {
    public static List<LogoPackEntry> buildLevels(MainActivity activity) {
        List<LogoPackEntry> result = LevelList.createLevels();

        // Holds the level indices that LogoQuizFragment writes with ItemStore.addItem when a level
        // is first opened.
        Set<Integer> allIds = new ItemStore(activity).getAllIds();

        // Starts at 1, so level 0 keeps the unlocked flag that LevelList gives it.
        for(int i = 1; i < result.size(); i++) {
            boolean unlocked = allIds.contains(i);
            result.get(i).unlocked = unlocked;
        }

        List<PageEntry> selected = new PageStore(activity).getAllSelected();

        // Maps each level (the entry's bookId) to its number of selected pages; a level with no
        // selected pages has no key.
        Map<Integer, Integer> defeatedByLevel = new HashMap<>();
        for(int i = 0; i < selected.size(); i++) {
            PageEntry item = selected.get(i);
            Integer integer = defeatedByLevel.get(item.bookId);
            if (integer == null ) {
                integer = 1;
            } else {
                integer++;
            }
            defeatedByLevel.put(item.bookId, integer);
        }

        // Counts the same selected entries per bookId, so coins and levelCount come out the same
        // for each level.
        Map<Integer, Integer> pageCountPerLevel = buildLevelCounts(selected);
        for(int i = 0; i < result.size(); i++) {
            LogoPackEntry logoPackEntry = result.get(i);

            // A missing key means no solved pages, so the count is 0.
            Integer integer = defeatedByLevel.get(i);
            if (integer == null) {
                integer = 0;
            }
            logoPackEntry.levelCount = integer;

            Integer totalPages = pageCountPerLevel.get(i);
            if (totalPages == null) {
                totalPages = 0;
            }
            logoPackEntry.coins = totalPages;
        }

        // Thresholds become relative to the pages already solved in earlier levels
        int total = 0;
        // Thresholds are assumed to rise with the index. Example: level 0 has 3 solved pages and
        // level 1 has threshold 5, so level 1 becomes 2. If level 1 has 4 solved pages, the
        // running total is 7 and level 2's threshold of 14 becomes 7. Any threshold at or below
        // the running total becomes 0.
        for(int i = 0; i < result.size(); i++) {
            LogoPackEntry logoPackEntry = result.get(i);
            int threshold = logoPackEntry.threshold;
            if (threshold <= total) {
                logoPackEntry.threshold = 0;
            }  else {
                logoPackEntry.threshold = logoPackEntry.threshold - total;
            }

            total += logoPackEntry.levelCount;
        }

        return result;
    }

    /**
     * Returns per-level counts of the selected pages. It also looks up each page's group through
     * GroupCatalog, so a bookId or page with no matching group makes the lookup fail.
     */
    public static Map<Integer, Integer>  buildLevelCounts(List<PageEntry> selected) {
        Map<Integer, Integer> pageCountPerLevel = new HashMap<>();
        for(int i = 0; i < selected.size(); i++) {
            PageEntry item = selected.get(i);
            TransferGroup transferGroup = GroupCatalog.getPage(item.bookId).get(item.page);

            Integer integer = pageCountPerLevel.get(item.bookId);
            if (integer == null ) {
                integer = 1;
            } else {
                integer++;
            }
            pageCountPerLevel.put(item.bookId, integer);
        }
        return pageCountPerLevel;
    }

}
