/*
 * Connects a filter cell to the collection filter panel. List selections go through the shared
 * dispatcher, and setValue casts its value to Reward and applies it through the panel's nation
 * filter.
 */
package app.club;

import app.cards.Reward;

import java.util.List;

public final class RarityFilterListener implements FilterCellBinder.FilterCellListener {
    public final CollectionFilterPanel owner;

    public RarityFilterListener(CollectionFilterPanel collectionFilterPanel) {
        this.owner = collectionFilterPanel;
    }

    @Override
    public void onValuesSelected(List list) {
        FilterSelectionDispatcher.dispatchSelection(this, list);
    }

    @Override
    public final void setValue(Object obj) {
        // Route the selection back into the owning filter panel.
        CollectionFilterPanel.applyNationFilter(this.owner, (Reward) obj);
    }
}
