package com.solvenix.dogefut23.match;

public class GrassCell {
    int column;
    boolean revealed;
    int row;

    public GrassCell(int i, int i2) {
        this.row = i;
        this.column = i2;
        this.revealed = true;
    }

    public GrassCell(int i, int i2, boolean z) {
        this.row = i;
        this.column = i2;
        this.revealed = false;
    }
}
