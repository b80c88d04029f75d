/*
 * Holds one parsed asset line: two five-value rows and a 23 by 5 grid.
 */
package app.drareno;

public class TeamData {
    public int[] firstRow;
    public int[] secondRow;
    public int[][] grid;
}
