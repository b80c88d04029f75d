package app.club;

import com.solvenix.dogefut23.mycards.GridSortType;

public class SortSelection {
    public GridSortType sortType;
    public boolean descending;


    public SortSelection(GridSortType sortType, boolean descending) {
        this.sortType = sortType;
        this.descending = descending;
    }
}
