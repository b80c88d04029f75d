/*
 * Bridges a filter cell to CollectionFilterPanel. A list of selected values goes to
 * FilterSelectionDispatcher along with this binder, while a single value is cast to Pack and
 * applied as the panel's league filter.
 */
package app.club;

import app.cards.Pack;

import java.util.List;

public final class CardsValueBinder implements FilterCellBinder.FilterCellListener {
    public final CollectionFilterPanel controller;

    public CardsValueBinder(CollectionFilterPanel panel) {
        this.controller = panel;
    }

    @Override
    public void onValuesSelected(List list) {
        FilterSelectionDispatcher.dispatchSelection(this, list);
    }

    @Override
    public final void setValue(Object value) {
        CollectionFilterPanel.applyLeagueFilter(this.controller, (Pack) value);
    }
}
