/*
 * Eager singleton holding the fixed list of pitch grass patterns, each a GrassCell pairing a
 * drawable with a label string. Entries are added in a set order, so an index into patterns picks
 * the same pattern on every run.
 */
package com.solvenix.dogefut23.match;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

public class GrassPatternCatalog {

    public static GrassPatternCatalog instance = new GrassPatternCatalog();
    /**
     * Package-private, so code elsewhere in this package reads it through instance.
     */
    List<GrassCell> patterns;

    private GrassPatternCatalog() {
        this.patterns = new ArrayList<>();
        // The first and last entries use the three-argument GrassCell constructor with false, and
        // the ten in between use the two-argument one.
        patterns.add(new GrassCell(R.drawable.pustak, R.string.grass_no_lines, false));
        patterns.add(new GrassCell(R.drawable.grass_circle_thin, R.string.grass_circles_thin));
        patterns.add(new GrassCell(R.drawable.grass_circle_wide, R.string.grass_circles_wide));
        patterns.add(new GrassCell(R.drawable.grass_stripes_horizontal, R.string.grass_horizontal));
        patterns.add(new GrassCell(R.drawable.grass_stripes_vertical, R.string.grass_vertical));
        patterns.add(new GrassCell(R.drawable.grass_spirograph_thin, R.string.grass_spirograph_thin));
        patterns.add(new GrassCell(R.drawable.grass_spirograph_wide, R.string.grass_spirograph_wide));
        patterns.add(new GrassCell(R.drawable.grass_squares, R.string.grass_chequered));
        patterns.add(new GrassCell(R.drawable.grass_diagonal_left, R.string.grass_diagonal_right));
        patterns.add(new GrassCell(R.drawable.grass_diagonal_right, R.string.grass_diagonal_left));
        patterns.add(new GrassCell(R.drawable.grass_diamonds, R.string.grass_diagonal_both));
        patterns.add(new GrassCell(R.drawable.grass_football_lines, R.string.grass_football_lines, false));
    }
}
