/*
 * Supplies the trade item picker with its data. It takes the cards already in the trade and a
 * listener, and answers the picker's queries from the app's inventory and market filter. It
 * filters inventory entries for the grid, caps the selection at five cards in total and forwards
 * the confirmed selection to the listener.
 */
package app.trade;

import android.content.res.Configuration;

import app.cards.Card;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectionData implements ItemSelectionFragment.SelectionHost {
    private MainActivity activity;
    private SelectionListener listener;
    private FilterCriteria filter;
    private List<CollectionCard> items;

    public SelectionData(MainActivity activity, List<CollectionCard> items, SelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
        this.filter = activity.getMarketQueue();
    }

    /**
     * Picks grid columns from the current screen width in dp: below 500 gives 3, below 800 gives
     * 4, otherwise 5, so a 600dp width yields 4.
     */
    public static int getColumnCount(MainActivity activity) {
        Configuration config = activity.getResources().getConfiguration();
        if (config.screenWidthDp < 500) {
            return 3;
        } else if (config.screenWidthDp < 800) {
            return 4;
        } else {
            return 5;
        }
    }

    public SquadBuilder getInventory() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public List<CollectionCard> getItems() {
        List<CollectionCard> res = new ArrayList<CollectionCard>();
        Set<Integer> ids = new HashSet<Integer>();
        boolean ownPhotos = filter.isOwned();
        int maxLvl = getMaxCardLevel();
        for (CollectionCard entry : getInventory().getEntries()) {
            if (entry.card.rating > maxLvl) {
                continue;
            }
            // With the flag set, only entries whose card id was already seen pass
            if (filter.matchesCard(entry.card)
                    && !entry.isSpecial && !entry.isNew
                    && !items.contains(entry)
                    && (!ownPhotos || !ids.add(entry.card.cardId))) {
                res.add(entry);
            }
        }
        return res;
    }

    @Override
    public FilterCountsBuilder getStats() {
        return new FilterCountsBuilder(activity.getAppComponent().getDealer().getEntries(), activity.getAppComponent().getDataStore().getCards());
    }

    @Override
    public int getGridColumns() {
        return getColumnCount(activity);
    }

    @Override
    public FilterCriteria getFilter() {
        return filter;
    }

    @Override
    public int getMaxCardLevel() {
        return TradePresenter.getMaxCardLevel();
    }

    /**
     * Five slots in total minus the cards already in the trade; with two already added, three more
     * can be picked.
     */
    @Override
    public int getRemainingSlots() {
        return 5 - items.size();
    }

    @Override
    public void onSelectionConfirmed(Set<CollectionCard> selected) {
        listener.onSelectionChanged(selected);
    }

    @Override
    public List<Card> getOwnedCards() {
        return getInventory().getOwnedCards();
    }

    public interface SelectionListener {
        void onSelectionChanged(Set<CollectionCard> items);
    }
}
