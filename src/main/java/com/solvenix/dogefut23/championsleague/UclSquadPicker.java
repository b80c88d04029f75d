/*
 * Drives a player-picking screen for one group: it gives PredictorSquadFragment the filtered,
 * sorted cards and receives the chosen one. The screen shows WC_PLAYER cards whose version equals
 * groupIndex, that pass the activity's shared FilterCriteria, and whose player id is not in
 * selectedIds. Choosing a card passes it to the listener and closes the screen.
 */
package com.solvenix.dogefut23.championsleague;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;

import app.activity.CardComparator;
import app.cards.Card;
import app.cards.CardPool;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import app.club.ValueCallback;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.predictor.PredictorSquadFragment;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class UclSquadPicker implements Screen, PredictorSquadFragment.PredictorSquadProvider {
    private int groupIndex;
    private MainActivity activity;
    private FilterCriteria selectionState;
    private Set<Integer> selectedIds; // player ids left out of the list
    private ValueCallback<Card> listener;

    /**
     * The FilterCriteria object comes from the activity and is shared, so its card, ownership,
     * exclusive, hide-owned and sort settings are reset here before this screen uses it.
     */
    public UclSquadPicker(MainActivity activity, int groupIndex) {
        this.activity = activity;
        this.selectionState = activity.getAchievementQueue();
        selectionState.setCard(null);
        selectionState.setOwned(false);
        selectionState.setExclusive(false);
        selectionState.setHideOwned(false);
        selectionState.setSortType(null);
        this.groupIndex = groupIndex;
    }

    private List<Card> getWcPlayers() {
        List<Card> cards = new ArrayList<>();
        CardPool cardPool = activity.getAppComponent().getDataStore();
        for (Card c : cardPool.getCards()) {
            if (c.type == CardType.WC_PLAYER) {
                cards.add(c);
            }
        }
        return cards;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean hidesChevronBar() { return ScreenRules.isSticky(this); }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen o) {
        return ScreenRules.isSameKind(this, o);
    }

    @Override
    public Fragment getFragment() {
        return PredictorSquadFragment.newInstance(this);
    }

    @Override
    public SquadBuilder getTeam() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * setSelectedIds must be called first, because selectedIds starts null and is read for every
     * WC_PLAYER card of this version that passes the filter.
     */
    @Override
    public List<Card> getCards() {
        CardPool cardPool = activity.getAppComponent().getDataStore();
        List<Card> cards = new ArrayList<>();
        for (Card c : cardPool.getCards()) {
            if (c.type == CardType.WC_PLAYER && c.version == groupIndex
                    && selectionState.matchesCard(c) && !selectedIds.contains(c.playerId)) {
                cards.add(c);
            }
        }
        // Sorted by the sort option the shared criteria holds at this moment.
        CardComparator comparator = new CardComparator(selectionState.getSortOption());
        Collections.sort(cards, comparator);

        return cards;
    }

    /**
     * Counts are built from every WC_PLAYER card in the data store, of any version, and not only
     * from this group's cards.
     */
    @Override
    public FilterCountsBuilder getSquadState() {
        List<CollectionCard> squadCards = new ArrayList<>();
        for (Card c : getWcPlayers()) {
            CollectionCard pe = new CollectionCard();
            pe.card = c;
            squadCards.add(pe);
        }
        return new FilterCountsBuilder(squadCards, activity.getAppComponent().getDataStore().getCards());
    }

    /**
     * Adds one column while the filter is active, so a base of 4 becomes 5.
     */
    @Override
    public int getColumnCount() {
        return new ViewUtils(activity).getGridColumnCount() + (selectionState.isActive() ? 1 : 0);
    }

    @Override
    public FilterCriteria getSettings() {
        return selectionState;
    }

    /**
     * Returns the same filtered list as getCards.
     */
    @Override
    public List<Card> getAllCards() {
        return getCards();
    }

    /**
     * The listener gets the card before the screen is popped; with no listener, the screen just
     * closes.
     */
    @Override
    public void selectCard(Card card) {
        if (listener != null) {
            listener.onValue(card);
        }
        activity.popFragment();
    }

    public void setSelectedIds(Set<Integer> ids) {
        this.selectedIds = ids;
    }

    public void setListener(ValueCallback<Card> l) {
        listener = l;
    }

    /**
     * Writes into the shared criteria, so the next getCards call applies the name filter.
     */
    public void setSearchText(String text) {
        selectionState.setName(text);
    }

    public void setFilterNames(List<String> nameList) {
        selectionState.setNames(nameList);
    }

    @Override
    public boolean consumesBack() { return ScreenRules.isTransparent(this); }
}
