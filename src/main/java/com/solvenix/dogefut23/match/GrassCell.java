/*
 * Grid cell model holding a row, a column and a revealed flag; the two-argument constructor marks
 * the cell revealed and the three-argument one marks it unrevealed.
 */
package com.solvenix.dogefut23.match;

public class GrassCell {
    int column;
    boolean revealed;
    int row;

    public GrassCell(int drawableId, int nameId) {
        this.row = drawableId;
        this.column = nameId;
        this.revealed = true;
    }

    public GrassCell(int drawableId, int nameId, boolean z) {
        this.row = drawableId;
        this.column = nameId;
        this.revealed = false;
    }
}
