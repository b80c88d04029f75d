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

    private static RewardEntry register(int key, String name, int minRating, int maxRating, int reward) {
        RewardEntry rewardEntry = new RewardEntry(key, name, minRating, maxRating, reward);
        if (entries.containsKey(key)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + key);
        }
        entries.put(key, rewardEntry);
        return rewardEntry;
    }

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
        public int key;
        public String label;
        public int min;
        public int max;
        public int reward;

        public RewardEntry(int key, String name, int minRating, int maxRating, int reward) {
            this.key = key;
            this.label = name;
            this.min = minRating;
            this.max = maxRating;
            this.reward = reward;
        }
    }
}
