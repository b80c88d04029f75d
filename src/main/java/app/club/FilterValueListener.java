/*
 * Adapts a CollectionFilterPanel to FilterCellListener: list selections go to
 * FilterSelectionDispatcher together with this listener, and single values are cast to Integer and
 * applied as the rating filter.
 */
package app.club;

import java.util.List;

public final class FilterValueListener implements FilterCellBinder.FilterCellListener {
    public final CollectionFilterPanel target;

    public FilterValueListener(CollectionFilterPanel target) {
        this.target = target;
    }

    @Override
    public void onValuesSelected(List values) {
        FilterSelectionDispatcher.dispatchSelection(this, values);
    }

    @Override
    public final void setValue(Object value) {
        CollectionFilterPanel.applyRatingFilter(target, (Integer) value);
    }
}
