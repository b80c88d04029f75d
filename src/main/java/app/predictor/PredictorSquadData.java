/*
 * Screen that lets the user pick one card for a predictor squad slot. It takes the FilterCriteria
 * from the activity, resets several of its fields on construction, and later mutates it through
 * its setters. As provider for PredictorSquadFragment, it returns a filtered, sorted card list
 * whose source depends on the squad type: the hero pool for guess-the-player, or regular cards
 * (limited to one series for TOTS with a rating). Cards whose player id is in the excluded set are
 * dropped. Choosing a card reports it to the listener and then pops the screen.
 */
package app.predictor;

import androidx.fragment.app.Fragment;

import app.activity.CardComparator;
import app.cards.Card;
import app.cards.CardPool;
import app.club.FilterCountsBuilder;
import app.club.FilterCriteria;
import app.club.ValueCallback;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.predictor.PredictorSquadType;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PredictorSquadData implements Screen, PredictorSquadFragment.PredictorSquadProvider {
    private final MainActivity activity;
    /**
     * Obtained from the activity and changed in place by the constructor and the setters below.
     */
    private final FilterCriteria settings;
    private final PredictorSquadType squadType;
    /**
     * Used only by the TOTS branch, where it must equal card.series. A null value sends TOTS to
     * the final general branch.
     */
    private final Integer rating;
    private ValueCallback<Card> listener;
    /**
     * Player ids to leave out. getCards dereferences this set, so setExcludedIds must be called
     * before the fragment asks for cards.
     */
    private Set<Integer> excludedIds;

    /**
     * Clears the card, ownership, exclusive, hide-owned and sort choices on the criteria. The name
     * and name-list filters are left as they are.
     */
    public PredictorSquadData(MainActivity activity, PredictorSquadType squadType, Integer rating) {
        this.activity = activity;
        this.squadType = squadType;
        this.settings = activity.getAchievementQueue();
        this.settings.setCard(null);
        this.settings.setOwned(false);
        this.settings.setExclusive(false);
        this.settings.setHideOwned(false);
        this.settings.setSortType(null);
        this.rating = rating;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    private List<Integer> emptyIds() {
        return Arrays.asList();
    }

    /**
     * Collects every card in the data store whose isRegular is true, keeping pool order.
     */
    private List<Card> getOwnedCards() {
        List<Card> all = new ArrayList<>();
        CardPool cardPool = activity.getAppComponent().getDataStore();
        for (Card card : cardPool.getCards()) {
            if (card.isRegular()) {
                all.add(card);
            }
        }
        return all;
    }

    /**
     * Concatenates drop cards, then third cards, then the HERO_CLUB cards from the main list, in
     * that order.
     */
    public static List<Card> collectHeroPool(CardPool pool) {
        List<Card> cards = new ArrayList<>();
        cards.addAll(pool.getDropCards());
        cards.addAll(pool.getThirdCards());
        for (Card card : pool.getCards()) {
            if (card.type == CardType.HERO_CLUB) {
                cards.add(card);
            }
        }
        return cards;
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
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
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
     * Each branch applies the same criteria match and exclusion check; only the source list
     * differs. Sorting happens after filtering, using the criteria's current sort option.
     */
    @Override
    public List<Card> getCards() {
        List<Card> cards = new ArrayList<>();
        CardPool cardPool = activity.getAppComponent().getDataStore();
        if (squadType == PredictorSquadType.GUESS_THE_PLAYER) {
            for (Card card : collectHeroPool(activity.getAppComponent().getDataStore())) {
                if (settings.matchesCard(card) && !excludedIds.contains(card.playerId)) {
                    cards.add(card);
                }
            }
        } else if (squadType == PredictorSquadType.TOTS && rating != null) {
            for (Card card : getOwnedCards()) {
                if (card.series == rating && settings.matchesCard(card) && !excludedIds.contains(card.playerId)) {
                    cards.add(card);
                }
            }
        } else if (squadType == PredictorSquadType.TOTY) {
            for (Integer id : emptyIds()) {
                Card card = cardPool.findCard(id);
                if (settings.matchesCard(card) && !excludedIds.contains(card.playerId)) {
                    cards.add(card);
                }
            }
        } else {
            for (Card card : getOwnedCards()) {
                if (settings.matchesCard(card) && !excludedIds.contains(card.playerId)) {
                    cards.add(card);
                }
            }
        }

        Collections.sort(cards, new CardComparator(settings.getSortOption()));
        return cards;
    }

    /**
     * Wraps each regular card in a CollectionCard so FilterCountsBuilder can count filter options
     * against the full card list from the data store.
     */
    @Override
    public FilterCountsBuilder getSquadState() {
        List<CollectionCard> entries = new ArrayList<>();

        List<Card> ownedCards = getOwnedCards();
        for (Card card : ownedCards) {
            CollectionCard packCard = new CollectionCard();
            packCard.card = card;
            entries.add(packCard);
        }

        return new FilterCountsBuilder(entries, activity.getAppComponent().getDataStore().getCards());
    }

    /**
     * Adds one column while a filter is active; for example, a base of 4 becomes 5.
     */
    @Override
    public int getColumnCount() {
        ViewUtils viewUtils = new ViewUtils(activity);
        return viewUtils.getGridColumnCount() + (settings.isActive() ? 1 : 0);
    }

    @Override
    public FilterCriteria getSettings() {
        return settings;
    }

    /**
     * Returns the same filtered list as getCards, so filter suggestions only see cards that
     * already pass the current criteria and exclusions.
     */
    @Override
    public List<Card> getAllCards() {
        return getCards();
    }

    /**
     * Reports the card before popping, so the listener runs while this screen is still on the
     * stack. With no listener set, the screen just closes.
     */
    @Override
    public void selectCard(Card card) {
        if (listener != null) {
            listener.onValue(card);
        }
        activity.popFragment();
    }

    public void setExcludedIds(Set<Integer> excludedIds) {
        this.excludedIds = excludedIds;
    }

    public void setListener(ValueCallback<Card> listener) {
        this.listener = listener;
    }

    /**
     * Writes straight into the criteria; it takes effect on the next getCards.
     */
    public void setSearchName(String searchName) {
        settings.setName(searchName);
    }

    public void setFilters(List<String> names) {
        settings.setNames(names);
    }
}
