/*
 * Holds a chosen grid sort type together with its direction flag; both fields are public and
 * mutable.
 */
package app.club;

import com.solvenix.dogefut23.mycards.GridSortType;

public class SortSelection {
    public GridSortType sortType;
    public boolean ascending;


    public SortSelection(GridSortType sortType, boolean ascending) {
        this.sortType = sortType;
        this.ascending = ascending;
    }
}
