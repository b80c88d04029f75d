/*
 * Adapts a filter cell's callbacks to the collection filter panel: list selections go to the
 * shared dispatcher, and a single chosen value is cast to CardType before being applied.
 */
package app.club;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.List;

public final class CardTypeListener implements FilterCellBinder.FilterCellListener {
    public final CollectionFilterPanel owner;

    public CardTypeListener(CollectionFilterPanel collectionFilterPanel) {
        this.owner = collectionFilterPanel;
    }

    @Override
    public void onValuesSelected(List list) {
        // The listener itself is passed along so the dispatcher can call back into it.
        FilterSelectionDispatcher.dispatchSelection(this, list);
    }

    @Override
    public final void setValue(Object obj) {
        // Route the card type selection back into the owning filter panel.
        CollectionFilterPanel.applyCardTypeFilter(this.owner, (CardType) obj);
    }
}
