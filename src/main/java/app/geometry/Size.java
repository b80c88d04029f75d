/*
 * Draws a whole number at random between two ends, from one Random shared by all instances.
 */
package app.geometry;

import java.util.Random;

/** A range of whole values given as (upper, lower); each value drawn lies within it, ends included. */
public class Size {
    private static final Random RANDOM = new Random();

    private final int upper;
    private final int lower;

    public Size(int upper, int lower) {
        this.upper = upper;
        this.lower = lower;
    }

    public int getValue() {
        // Size(5, 2) draws 2 plus nextInt(4), which is one of 2 to 5.
        return lower + RANDOM.nextInt(upper - lower + 1);
    }
}
