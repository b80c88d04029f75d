/*
 * Serves as the navigation screen and as the host for CardChooserFragment. It holds the candidate
 * cards, filters and sorts them on each request, and reports the tapped card to a registered
 * callback before popping itself. Filter state is a FilterCriteria taken from the activity and
 * cleared in the constructor. The fragment's filter panel and getCards both work on that one
 * object. setExcludedIds must be called before the grid first loads, because getCards reads the
 * set without a null check.
 */
package app.belvelin;

import androidx.fragment.app.Fragment;

import app.activity.CardComparator;

import com.solvenix.dogefut23.app.MainActivity;

import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.club.FilterCountsBuilder;
import app.nav.Screen;
import app.nav.ScreenRules;

public class CardChooserPresenter implements Screen, CardChooserFragment.CardChooserHost {
    private List<app.cards.Card> cards;
    /**
     * Holds the player ids to leave out, compared against Card.playerId rather than against card
     * identity.
     */
    private Set<Integer> excludedIds;
    private MainActivity activity;
    private app.club.FilterCriteria selectionState;
    private app.club.ValueCallback<app.cards.Card> listener;

    public CardChooserPresenter(MainActivity activity, List<app.cards.Card> cards) {
        this.activity = activity;
        // The criteria come from the activity, so card, ownership, exclusivity, hide-owned and
        // sort settings are reset here so that earlier values do not narrow this chooser.
        selectionState = activity.getAchievementQueue();
        selectionState.setCard(null);
        selectionState.setOwned(false);
        selectionState.setExclusive(false);
        selectionState.setHideOwned(false);
        selectionState.setSortType(null);
        this.cards = cards;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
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
    public boolean isDuplicateOf(Screen screen) {
      return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public Fragment getFragment() {
        return CardChooserFragment.newInstance(this);
    }

    @Override
    public SquadBuilder getDeck() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public List<app.cards.Card> getCards() {
        // Example: for cards A, B and C, where B fails matchesCard and C's playerId is excluded,
        // only A is kept. The kept cards are then sorted with the current sort option. A new list
        // is built on each call, so the source list keeps its order.
        List<app.cards.Card> xcards = new ArrayList<>();
        for (app.cards.Card  card : cards) {
            if (selectionState.matchesCard(card)) {
                if (!excludedIds.contains(card.playerId)) {
                    xcards.add(card);
                }
            }
        }
        Collections.sort(xcards, new CardComparator(selectionState.getSortOption()));
        return xcards;
    }

    @Override
    public FilterCountsBuilder getCardSource() {
        // Counts are built from every candidate card, unfiltered, each wrapped in a
        // CollectionCard, together with the data store's full card list.
        List<CollectionCard> xcards = new ArrayList<>();
        for (app.cards.Card card : cards) {
            CollectionCard txCard = new CollectionCard();
            txCard.card = card;
            xcards.add(txCard);
        }
        return new FilterCountsBuilder(xcards, activity.getAppComponent().getDataStore().getCards());
    }

    public void setExcludedIds(Set<Integer> cardIds) {
        this.excludedIds = cardIds;
    }

    @Override
    public app.club.FilterCriteria getChances() {
        return selectionState;
    }

    @Override
    public List<app.cards.Card> getSelectedCards() {
        // Returns a new empty list on each call, so the filter panel gets no suggestions.
        return new ArrayList<>();
    }

    @Override
    public void onCardChosen(app.cards.Card card) {
        // The screen is popped whether or not a listener was set.
        if (listener != null) {
            listener.onValue(card);
        }
        activity.popFragment();
    }

    @Override
    public boolean consumesBack() {
      return ScreenRules.isTransparent(this);
    }

    public void setChoiceListener(app.club.ValueCallback<app.cards.Card> listener) {
        this.listener = listener;
    }

    /**
     * Writes straight into the shared criteria. The change shows on the next getCards call, for
     * example when the grid reloads.
     */
    public void setFilter(String name) {
        selectionState.setName(name);
    }

    public void setFilterTags(List<String> tags) {
        selectionState.setNames(tags);
    }
}
