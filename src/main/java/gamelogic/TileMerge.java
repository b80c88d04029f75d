/*
 * Records one slide from Board.slide: the source and destination cells plus the tile's exponent
 * before any merge, so a merged tile's value is one below the result.
 */
package gamelogic;

/** A tile that slid from one cell to another during a swipe, with the value it had before. */
public class TileMerge {
    public int fromRow;
    public int fromCol;
    public int toRow;
    public int toCol;
    public int value;

    public TileMerge(int fromRow, int fromCol, int toRow, int toCol, int value) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
        this.value = value;
    }
}
