/*
 * Feeds WishlistSelectionFragment with the other side's wished cards, each paired with the user's
 * own copy if one can be offered. Eligibility depends on the trade's maximum level and on the
 * cards already in the offer, and confirmed selections go straight to the SelectionListener.
 */
package app.trade;

import app.cards.Card;
import app.cards.CardPool;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WishlistCallbacksImpl implements WishlistSelectionFragment.WishlistCallbacks {

    private List<CollectionCard> ownedCards;
    private List<Integer> wantedIds;
    private WishlistCallbacksImpl.SelectionListener listener;
    private MainActivity activity;

    public WishlistCallbacksImpl(MainActivity activity, List<Integer> wantedIds,
                                 List<CollectionCard> ownedCards,
                                 WishlistCallbacksImpl.SelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.ownedCards = ownedCards;
        this.wantedIds = wantedIds;
    }

    public SquadBuilder getCollection() {
        return activity.getAppComponent().getDealer();
    }

    public List<CardInfo> getItems() {
        List<CardInfo> cardList = new ArrayList<>();
        Map<Integer, CollectionCard> entryCardMap = new HashMap<>();

        // The budget is the trade's maximum card level; cards rated above it are left out here and
        // refused again at click time.
        int cardLevel = getBudget();

        // Keeps the first eligible copy of each wanted card: at or under budget, not special, not
        // new, not already in the offer. For example, two eligible copies of card 7 leave only the
        // first in the map.
        for (CollectionCard card : getCollection().getEntries()) {
            if (wantedIds.contains(card.card.cardId) && card.card.rating <= cardLevel && !card.isSpecial && !card.isNew
                    && !ownedCards.contains(card) && !entryCardMap.containsKey(card.card.cardId)) {
                entryCardMap.put(card.card.cardId, card);
            }
        }

        CardPool cardPool = activity.getAppComponent().getDataStore();

        // Follows the order of wantedIds and skips ids the card pool cannot find. A wanted card
        // with no eligible copy still gets an entry with a null cardInfo, which the fragment
        // reports as not owned.
        for (int wantedId : wantedIds) {
            Card fullCard = cardPool.findCard(wantedId);

            if (fullCard != null) {
                CardInfo cardInfo = new CardInfo();
                cardInfo.card = fullCard;
                cardInfo.cardInfo = entryCardMap.get(wantedId);

                cardList.add(cardInfo);
            }
        }

        return cardList;
    }

    public int getColumnCount() {
        return SelectionData.getColumnCount(activity);
    }

    public int getBudget() {
        return TradePresenter.getMaxCardLevel();
    }

    public int getMaxSelectable() {
        // The offer holds at most five cards: with 2 already offered, 3 more can be picked; at
        // five or more the limit is zero or below, and every new pick is refused.
        return 5 - ownedCards.size();
    }

    @Override
    public void onSelectionConfirmed(Set<CollectionCard> selectedCards) {
        listener.onSelected(selectedCards);
    }

    public interface SelectionListener {
        void onSelected(Set<CollectionCard> selectedCards);
    }
}
