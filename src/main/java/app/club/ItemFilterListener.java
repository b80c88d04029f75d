/*
 * Connects a filter cell to the collection filter panel's attribute filter. List selections pass
 * through the shared dispatcher, while setValue casts its single value to NumberedEntry, so a
 * value of another type throws ClassCastException.
 */
package app.club;

import app.cards.NumberedEntry;

import java.util.List;

public final class ItemFilterListener implements FilterCellBinder.FilterCellListener {
    public final CollectionFilterPanel owner;

    public ItemFilterListener(CollectionFilterPanel collectionFilterPanel) {
        this.owner = collectionFilterPanel;
    }

    @Override
    public void onValuesSelected(List list) {
        FilterSelectionDispatcher.dispatchSelection(this, list);
    }

    @Override
    public final void setValue(Object obj) {
        // Route the selection back into the owning filter panel.
        CollectionFilterPanel.applyAttributeFilter(this.owner, (NumberedEntry) obj);
    }
}
