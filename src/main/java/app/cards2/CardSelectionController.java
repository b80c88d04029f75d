/*
 * Backs the card chooser grid: it filters and sorts the data store's cards for CardGridFragment
 * and decides what a tap or the back button does. setOnSelectListener gives single-pick mode,
 * where a tap reports one card and closes the screen. startSelection gives a limited multi-pick,
 * whose selected set is reported when back is pressed. A mode has to be chosen before the screen
 * is shown, since the fragment reads it while setting up its grid.
 */
package app.cards2;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.CardComparator;
import app.cards.Card;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import app.club.SetResultListener;
import app.club.ValueCallback;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SquadBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardSelectionController implements Screen, CardGridFragment.Host {
    private boolean hasSelectCallback = false;
    private boolean hasDoneCallback = false;
    private MainActivity activity;
    private FilterCriteria filterState;
    private CardGridFragment fragment;
    private ValueCallback<Card> onSelectCallback;
    private SetResultListener<Card> onDoneCallback;
    private List<Card> cardsToPick;
    private int alreadySelected;
    private int maxSelect;
    /**
     * Cards rated above this are hidden; the two-argument constructor uses 200.
     */
    private int maxOverall;
    private Set<Integer> excludedDefIds = new HashSet<>();
    private Set<Integer> excludedCardIds = new HashSet<>();

    public CardSelectionController(MainActivity activity, FilterCriteria filterState) {
        this(activity, filterState, 200);
    }

    public CardSelectionController(MainActivity activity, FilterCriteria filterState, int maxOverall) {
        this.activity = activity;
        this.filterState = filterState;
        // Clears any card set on the shared filter state before the chooser uses it.
        filterState.setCard(null);
        this.maxOverall = maxOverall;
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is made on each call and kept, because consumesBack reads its selection.
        fragment = CardGridFragment.newInstance(this);
        return fragment;
    }

    @Override
    public SquadBuilder getSaveData() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public boolean isMultiSelect() {
        return hasSelectCallback;
    }

    @Override
    public List<Card> getAvailableCards() {
        List<Card> availableCards = new ArrayList<>();
        Set<Integer> ownedIds = new HashSet<>();
        // Owned cards are skipped only when hide owned is on; otherwise the set stays empty and
        // lets every card past that check.
        if (filterState.isHideOwned()) {
            ownedIds = getSaveData().getOwnedIds();
        }

        for (Card card : activity.getAppComponent().getDataStore().getCards()) {
            if (!filterState.matchesCard(card)) {
                continue;
            }
            // Example: with maxOverall 80 a card rated 85 is dropped, while with the default 200
            // it passes.
            if (card.rating > maxOverall) {
                continue;
            }
            if (ownedIds.contains(card.cardId)) {
                continue;
            }
            if (excludedDefIds.contains(card.playerId)) {
                continue;
            }
            if (excludedCardIds.contains(card.cardId)) {
                continue;
            }
            availableCards.add(card);
        }
        // Sorted by the filter state's sort option, so each call returns a fresh, ordered list.
        Collections.sort(availableCards, new CardComparator(filterState.getSortOption()));
        return availableCards;
    }

    @Override
    public FilterCountsBuilder getCardFilter() {
        // Built anew on each call from the dealer's entries and all cards.
        return new FilterCountsBuilder(activity.getAppComponent().getDealer().getEntries(),
                activity.getAppComponent().getDataStore().getCards());
    }

    /**
     * Keeps the given set itself, so later changes by the caller also change the filtering.
     */
    public void setExcludedDefIds(Set<Integer> excludedDefIds) {
        this.excludedDefIds = excludedDefIds;
    }

    @Override
    public FilterCriteria getFilterState() {
        return filterState;
    }

    @Override
    public boolean consumesBack() {
        // In limited mode the fragment's current selection is reported; returning false still lets
        // the back press go ahead.
        if (onDoneCallback != null) {
            onDoneCallback.onResult(fragment.getSelectedCards());
        }
        return false;
    }

    @Override
    public List<Card> getAllCards() {
        return activity.getAppComponent().getDataStore().getCards();
    }

    @Override
    public void toggleCard(Card card) {
        if (onSelectCallback != null) {
            onSelectCallback.onValue(card);
        }
        // The screen is closed after every tap in single-pick mode, whether or not a listener is
        // set.
        activity.popFragment();
    }

    @Override
    public List<Card> getSelectedCardsList() {
        return cardsToPick;
    }

    @Override
    public int getMaxCount() {
        return maxSelect;
    }

    @Override
    public int getCurrentCount() {
        return alreadySelected;
    }

    @Override
    public boolean isSelectionLimited() {
        return hasDoneCallback;
    }

    @Override
    public Set<Integer> getOwnedIds() {
        return activity.getAppComponent().getDealer().getOwnedIds();
    }

    /**
     * Switches the grid to limited mode: cardsToPick starts out selected, and alreadySelected
     * counts against maxSelect.
     */
    public void startSelection(List<Card> cardsToPick, int alreadySelected,
                               int maxSelect, SetResultListener<Card> onDoneCallback) {
        hasDoneCallback = true;
        this.onDoneCallback = onDoneCallback;
        this.cardsToPick = cardsToPick;
        this.alreadySelected = alreadySelected;
        this.maxSelect = maxSelect;
    }

    public void setOnSelectListener(ValueCallback<Card> onSelectCallback) {
        this.hasSelectCallback = true;
        this.onSelectCallback = onSelectCallback;
    }

    /**
     * Both filter setters write into the filter state passed to the constructor, which the caller
     * shares.
     */
    public void addFilterName(String position) {
        this.filterState.setName(position);
    }

    public void addFilterNames(List<String> list) {
        this.filterState.setNames(list);
    }
}
