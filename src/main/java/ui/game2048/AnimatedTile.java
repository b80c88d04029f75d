/*
 * Package-private holder with no logic: the animating code sets the moving view, its landing cell
 * and the tile's value directly.
 */
package ui.game2048;

import android.view.ViewGroup;

/** A tile view drawn on top of the board while it animates, and the cell it lands on. */
class AnimatedTile {
    ViewGroup view;
    ViewGroup target;
    int value;
}
