/*
 * Acts as both a navigation screen and the card-list data source for one filter. Screen flags are
 * delegated to ScreenRules, getFragment builds a new CardListFragment backed by this object, and
 * the card data, names and counts come from the app's AppContainer.
 */
package app.collection;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.AppContainer;
import app.cards.Card;
import app.cards.NumberedEntry;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;
import app.util.Multiset;

import java.util.List;

public class CollectionFragmentProvider implements Screen, CardListFragment.CardListProvider {

    /**
     * Passed in at construction and handed unchanged to every fragment this screen creates.
     */
    private CardListFragment.CardFilter filter;
    private MainActivity activity;
    private AppContainer store;

    public CollectionFragmentProvider(MainActivity activity, CardListFragment.CardFilter filter) {
        this.activity = activity;
        this.filter = filter;
        // Held so each lookup reads the container's current data rather than a copy taken here.
        store = activity.getAppComponent();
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    /**
     * A new fragment on each call, all sharing this provider and its filter.
     */
    @Override
    public Fragment getFragment() {
        return CardListFragment.newInstance(this);
    }

    @Override
    public SquadBuilder getCollection() {
        return store.getDealer();
    }

    @Override
    public CardListFragment.CardFilter getFilter() {
        return filter;
    }

    @Override
    public NumberedEntry getTeam(Integer versionId) {
        return store.getCardsData().getById(versionId);
    }

    @Override
    public String getCardName(Integer cardId) {
        return store.getTeams().getPack(cardId).label;
    }

    @Override
    public List<Card> getCards() {
        return store.getDataStore().getCards();
    }

    /**
     * Counts are rebuilt on each call from the dealer's entries.
     */
    @Override
    public Multiset<Integer> getCounts() {
        Multiset<Integer> counts = new Multiset();

        SquadBuilder collection = store.getDealer();
        // Each entry adds one to its card's cardId, so two copies of a card give a count of 2 and
        // an unowned card stays at 0.
        for (CollectionCard collectionCard : collection.getEntries()) {
            counts.add(collectionCard.card.cardId);
        }
        return counts;
    }
}
