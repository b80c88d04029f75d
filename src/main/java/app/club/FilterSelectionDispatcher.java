/*
 * Holds a generic static dispatch method taking a listener and a list of selected values.
 */
package app.club;

import java.util.List;

public final class FilterSelectionDispatcher<T> {

    // No-op.
    public static <T> void dispatchSelection(FilterCellBinder.FilterCellListener<T> listener, List<T> selectedValues) {
    }

}
