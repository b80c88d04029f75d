/*
 * Keeps items and their weights in two parallel lists plus a running total, and pick walks those
 * lists to map one random number onto one item.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Picks one of the added items at random, each with a chance proportional to its weight.
 */
public class WeightedPicker2<T> {
    private final Random random;
    private final List<T> items = new ArrayList<>();
    private final List<Integer> weights = new ArrayList<>();
    private int total;

    public WeightedPicker2(Random random) {
        this.random = random;
    }

    /** Adds an item; a weight of zero or less never gets picked. */
    public void add(int weight, T item) {
        if (weight <= 0) {
            return;
        }
        items.add(item);
        weights.add(weight);
        total += weight;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T pick() {
        // Nothing has been added, or every weight was zero or less, so there is nothing to pick.
        if (total == 0) {
            return null;
        }
        // r is in [0, total) and each item owns a run of values as wide as its weight; with
        // weights 2 and 3, r of 0 or 1 ends on the first item and r of 2 to 4 on the second.
        int r = random.nextInt(total);
        for (int i = 0; i < items.size(); i++) {
            r -= weights.get(i);
            if (r < 0) {
                return items.get(i);
            }
        }
        return null;
    }
}
