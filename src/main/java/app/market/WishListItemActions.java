/*
 * Implements WishListActions for cards, using the card's cardId as its id; removeItem passes that
 * id to the dealer's addCardId.
 */
package app.market;

import app.cards.Card;
import com.solvenix.dogefut23.app.MainActivity;

public class WishListItemActions implements WishListActions<Card> {
    private MainActivity activity;

    public WishListItemActions(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeItem(Card card) {
        activity.getAppComponent().getDealer().addCardId(card.cardId);
    }

    @Override
    public int getItemId(Card card) {
        return card.cardId;
    }
}
