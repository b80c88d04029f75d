/*
 * A mutable row and column pair, used for spawned tiles and merges.
 */
package gamelogic;

/** A cell of the 2048 board. */
public class Position {
    public int row;
    public int col;

    public Position(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
