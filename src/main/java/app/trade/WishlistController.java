/*
 * Serves the wishlist screen: it answers the navigation questions through ScreenRules and builds
 * the WishListFragment with itself as host. It backs that fragment's calls with the app
 * component's card pool and a WishListStore. Each wishlist operation makes a new WishListStore
 * from the activity and loads or changes the stored card ids. Ids are turned into Card objects
 * through CardPool.findCard, and ids that find no card are dropped.
 */
package app.trade;

import androidx.fragment.app.Fragment;

import app.cards.Card;
import app.cards.CardPool;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SquadBuilder;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WishlistController implements Screen, WishListFragment.WishListHost {
    public static Map<Integer, Integer> cardCounts = new HashMap<>();
    private MainActivity activity;

    public WishlistController(MainActivity activity) {
        this.activity = activity;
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
        return WishListFragment.newInstance(this);
    }

    @Override
    public SquadBuilder getCollection() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public Card getCardAt(int position) {
        return activity.getAppComponent().getDataStore().findCard(position);
    }

    @Override
    public void removeCard(int cardId) {
        new WishListStore(activity).removeCard(cardId);
    }

    /**
     * Looks each stored id up through getCardAt and keeps the found card's cardId. For example,
     * stored ids 5 and 9 where only 5 finds a card give a one-element list.
     */
    @Override
    public List<Integer> getWishedIds() {
        List<Integer> cardIds = new ArrayList<>();
        for (Integer position : new WishListStore(activity).loadCardIds()) {
            Card card = getCardAt(position);
            if (card != null) {
                cardIds.add(card.cardId);
            }
        }
        return cardIds;
    }

    @Override
    public List<Card> getWishedCards() {
        List<Card> cards = new ArrayList<>();
        CardPool cardPool = activity.getAppComponent().getDataStore();
        for (Integer cardId : new WishListStore(activity).loadCardIds()) {
            Card card = cardPool.findCard(cardId);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    @Override
    public void saveSelection(Set<Card> cards) {
        WishListStore store = new WishListStore(activity);
        store.clearCards();
        for (Card card : cards) {
            store.addCard(card.cardId);
        }
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
