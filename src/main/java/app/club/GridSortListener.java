/*
 * Connects a filter cell to the collection filter panel: multi-value selections go to
 * FilterSelectionDispatcher, and a single value is applied as the panel's sort type.
 */
package app.club;

import com.solvenix.dogefut23.mycards.GridSortType;

import java.util.List;

public final class GridSortListener implements FilterCellBinder.FilterCellListener {
    public final CollectionFilterPanel screen;

    public GridSortListener(CollectionFilterPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onValuesSelected(List pending) {
        FilterSelectionDispatcher.dispatchSelection(this, pending);
    }

    @Override
    public final void setValue(Object value) {
        CollectionFilterPanel.applySortType(screen, (GridSortType) value);
    }
}
