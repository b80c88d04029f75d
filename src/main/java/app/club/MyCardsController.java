/*
 * Screen and data host for MyCardsFragment, built from the app component's data store and dealer
 * and from the activity's filter criteria. getCards turns the dealer's entries into the grid list
 * by applying the filter, selection-mode and exclusion rules, then sorts them by the filter's sort
 * option. startSelection turns the screen into a picker: a tapped card goes to the callback and
 * the screen is popped. The grid's saved state is kept here across fragment instances.
 */
package app.club;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import app.activity.StatComparator;
import app.cards.Card;
import app.cards.CardPool;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyCardsController implements MyCardsFragment.MyCardsHost, Screen {
    private SquadBuilder collection;
    private FilterCriteria filterState;
    private CardPool settings;
    private ValueCallback<CollectionCard> cardListener;
    private boolean selectionMode = false;
    private Set<Integer> excludedCardIds = new HashSet<>();
    private Parcelable savedState;
    private MainActivity activity1;
    private Set<Integer> excludedRecordIds = new HashSet<>();

    public MyCardsController(MainActivity activity, boolean showSelectionMode) {
        this.activity1 = activity;
        settings = activity.getAppComponent().getDataStore();
        collection = activity.getAppComponent().getDealer();
        filterState = activity.getPackQueue(showSelectionMode);
        // Clears the card on the filter returned for this mode before the screen is used.
        filterState.setCard(null);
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

    /**
     * Each call makes a new fragment wired directly to this controller, so filter, selection and
     * saved state outlive the fragment.
     */
    @Override
    public Fragment getFragment() {
        MyCardsFragment frag = new MyCardsFragment();
        frag.host = this;
        return frag;
    }

    /**
     * The callback is optional, but the screen is popped in every case.
     */
    @Override
    public void onCardSold(CollectionCard card) {
        if (cardListener != null) {
            cardListener.onValue(card);
        }
        this.activity1.popFragment();
    }

    @Override
    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Skips entries that fail the filter, special entries in selection mode, and entries with
     * excluded ids. When filterState.isOwned() is true, the first entry seen for each cardId is
     * also skipped, so entries with cardIds 7, 7, 9 list only the second 7.
     */
    @Override
    public List<CollectionCard> getCards() {
        List<CollectionCard> visible = new ArrayList<>();
        Set<Integer> uniqueIds = new HashSet<>();
        List<CollectionCard> allCards = collection.getEntries();

        for (CollectionCard entry : allCards) {
            if (!filterState.matchesOwned(entry)) {
                continue;
            }
            if (isSelectionMode() && entry.isSpecial) {
                continue;
            }
            if (excludedRecordIds.contains(entry.count)) {
                continue;
            }
            if (excludedCardIds.contains(entry.card.playerId)) {
                continue;
            }
            // in this mode the first copy of each card is skipped, so only extra copies are listed
            if (filterState.isOwned()) {
                int cardId = entry.card.cardId;
                if (!uniqueIds.contains(cardId)) {
                    uniqueIds.add(cardId);
                    continue;
                }
            }
            visible.add(entry);
        }

        Collections.sort(visible, new StatComparator(filterState.getSortOption()));
        return visible;
    }

    @Override
    public FilterCountsBuilder getCardFilter() {
        return new FilterCountsBuilder(collection.getEntries(), settings.getCards());
    }

    /**
     * Adds one column while the filter is active; for example, a base count of 3 gives 4.
     */
    @Override
    public int getColumnCount() {
        int extra = filterState.isActive() ? 1 : 0;
        return new ViewUtils(activity1).getGridColumnCount() + extra;
    }

    @Override
    public void restoreState(Parcelable p) {
        savedState = p;
    }

    @Override
    public FilterCriteria getFilter() {
        return filterState;
    }

    /**
     * Reports whether the filter is filtering; the fragment uses this to keep the no-cards text
     * hidden.
     */
    @Override
    public boolean hasAnyCards() {
        return filterState.isFiltering();
    }

    /**
     * True when the dealer does not allow this player id; the fragment passes it to the card menu
     * as the discounted flag.
     */
    @Override
    public boolean isCardAvailable(Card card) {
        return !collection.isAllowed(card.playerId);
    }

    @Override
    public List<Card> getSortOptions() {
        return collection.getOwnedCards();
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }

    /**
     * Keeps the caller's set itself, so later changes to that set affect the next getCards.
     */
    public void setExcludedCardIds(Set<Integer> excludedCardIds) {
        this.excludedCardIds = excludedCardIds;
    }

    public void startSelection(ValueCallback<CollectionCard> callback) {
        selectionMode = true;
        cardListener = callback;
    }

    public void applyNameFilter(final String name) {
        filterState.setName(name);
    }

    public void applyFilterCodes(List<String> codes) {
        filterState.setNames(codes);
    }

    /**
     * In selection mode back is never consumed; otherwise it is consumed only when the activity
     * can show an interstitial.
     */
    @Override
    public boolean consumesBack() {
        if (selectionMode) {
            return false;
        }
        if (activity1.canShowInterstitial()) {
            return true;
        }
        return false;
    }
}
