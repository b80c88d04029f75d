/*
 * Counts how often each element occurs, using a HashMap from element to count. add and addCount
 * raise a count, and remove lowers it by one and deletes the key when it reaches zero, so getCount
 * reports 0 for the element again. total sums the stored counts, and pickWeighted gives each
 * element's count as its weight to WeightedPicker2 and returns that picker's choice.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Counts how many times each element has been added.
 */
public class Multiset<T> {
    private final Map<T, Integer> counts = new HashMap<>();

    public Multiset() {}

    /**
     * Copies through addCount, so the passed map is only read and not kept.
     */
    public Multiset(Map<T, Integer> counts) {
        for (Map.Entry<T, Integer> entry : counts.entrySet()) {
            addCount(entry.getKey(), entry.getValue());
        }
    }

    public void add(T e) {
        Integer countString = counts.get(e);
        if (countString == null) {
            counts.put(e, 1);
        } else {
            counts.put(e, countString + 1);
        }
    }

    @Deprecated
    public void addCount(T e, int count) {
        Integer countString = counts.get(e);
        if (countString == null) {
            counts.put(e, count);
        } else {
            counts.put(e, countString + count);
        }
    }

    /**
     * With {a=2}, remove(a) leaves 1, a second call deletes the key, and a third throws because
     * the count is missing.
     */
    public void remove(T e) {
        Integer countString = counts.get(e);
        if (countString == null || countString == 0) {
            throw new RuntimeException(text2.StringDecoder.b(new byte[]{})+e);
        } else if (countString == 1) {
            counts.remove(e);
        } else {
            counts.put(e,  countString - 1);
        }
    }

    public int total() {
        int result = 0;
        for (Map.Entry<T, Integer> entry : entries()) {
            result += entry.getValue();
        }
        return result;
    }

    public int getCount(T e) {
        Integer count = counts.get(e);
        if (count == null) {
            return 0;
        }
        return count;
    }

    /**
     * This is the map's live entry view, so setValue on an entry changes the stored count.
     */
    public Set<Map.Entry<T, Integer>> entries() {
        return counts.entrySet();
    }

    /**
     * Picks an element at random, weighted by how often it was added.
     */
    public T pickWeighted(Random random) {
        WeightedPicker2<T> picker = new WeightedPicker2<>(random);
        for (Map.Entry<T, Integer> each : counts.entrySet()) {
            picker.add(each.getValue(), each.getKey());
        }
        return picker.pick();
    }

    @Override
    public String toString() {
        return counts.toString();
    }
}
