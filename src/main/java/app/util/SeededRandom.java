/*
 * Passes the seed to Random, whose generator then yields the same sequence for the same seed on
 * every run.
 */
package app.util;

import java.util.Random;

/**
 * A Random started from a given seed, so that the same seed gives the same draws (drafts, daily
 * objectives and match simulations are replayed from their seeds).
 */
public class SeededRandom extends Random {
    public SeededRandom(long seed) {
        super(seed);
    }
}
