/*
 * Holds reward entries in a static id map and a static list used for random draws. register adds
 * to the map and rejects a repeated key with a RuntimeException whose message ends with that key.
 * findEntry reads the map, and pickRandomEntries draws from the list.
 */
package app.draft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import text2.StringDecoder;
import app.util.SeededRandom;

public class RewardRegistry {
    private static Map<Integer, RewardEntry> entries = new HashMap<>();
    private static List<RewardEntry> allEntries = Arrays.asList(new RewardEntry[]{});

    private static RewardEntry register(int key, String name, int clubId, int leagueId, int nationId) {
        RewardEntry rewardEntry = new RewardEntry(key, name, clubId, leagueId, nationId);
        if (entries.containsKey(key)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + key);
        }
        entries.put(key, rewardEntry);
        return rewardEntry;
    }

    /**
     * Draws until five distinct entries are collected, with repeats absorbed by the set. The order
     * of the result follows the set's iteration, not the order of the draws.
     */
    public static List<RewardEntry> pickRandomEntries(SeededRandom random) {
        Set<RewardEntry> keys = new HashSet<>();
        do {
            int nextInt = random.nextInt(allEntries.size());
            keys.add(allEntries.get(nextInt));
        } while (keys.size() < 5);
        return new ArrayList<>(keys);
    }

    public static RewardEntry findEntry(int key) {
        return entries.get(key);
    }

    public static class RewardEntry {
        public int id;
        public String label;
        public int clubId;
        public int leagueId;
        public int nationId;

        public RewardEntry(int key, String name, int clubId, int leagueId, int nationId) {
            this.id = key;
            this.label = name;
            this.clubId = clubId;
            this.leagueId = leagueId;
            this.nationId = nationId;
        }
    }
}
