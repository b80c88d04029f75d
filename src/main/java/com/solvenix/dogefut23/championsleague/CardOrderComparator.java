/*
 * Orders group entries best first: by points, then goal difference, then goals scored, then fewer
 * draws.
 */
package com.solvenix.dogefut23.championsleague;

import java.util.Comparator;

public class CardOrderComparator implements Comparator<GroupEntry> {

    public static int compareInts(int i1, int i2) {
        return i1 < i2 ? -1 : i1 == i2 ? 0 : 1;
    }
    @Override
    public int compare(GroupEntry a, GroupEntry b) {
        int result = compareInts(a.points, b.points);
        if (result == 0) {
            result = compareInts(a.goalsFor - a.goalsAgainst, b.goalsFor - b.goalsAgainst);
        }
        if (result == 0) {
            result = compareInts(a.goalsFor, b.goalsFor);
        }
        if (result == 0) {
            result = -compareInts(a.stats.draws, b.stats.draws);
        }
        // Each key compares in ascending order and the final negation puts the larger value first,
        // so the draws key is negated twice to keep fewer draws first. Example: 7 points against 5
        // gives 1, which is returned as -1.
        return -result;
    }

}
