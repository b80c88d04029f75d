/*
 * A single-card reward that keeps only the card id. Every method looks the card up again in the
 * app component's data store. grant returns what the dealer's addOwnedCard gives back for that
 * card.
 */
package rewards;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.CardViews;
import app.cards.Card;
import app.util.ViewUtils;

/** One card, added to the player's club. */
public class ItemReward extends Reward {
    private final int cardId;

    public ItemReward(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }

    private Card getCard(MainActivity activity) {
        return activity.getAppComponent().getDataStore().findCard(cardId);
    }

    @Override
    public Object grant(MainActivity activity) {
        return activity.getAppComponent().getDealer().addOwnedCard(getCard(activity));
    }

    @Override
    public void bind(MainActivity activity, ViewGroup container, boolean large) {
        // The large flag is not used: a card reward always adds the same card view.
        CardViews.addCardView(activity, container, getCard(activity), false, null);
    }

    @Override
    public String getDescription(MainActivity activity) {
        return getCard(activity).name;
    }

    @Override
    public Bitmap getBitmap(MainActivity activity) {
        Card card = getCard(activity);
        // The card's drawable is built from its card id, player id and type, then turned into a
        // bitmap by Reward.toBitmap.
        return toBitmap(new ViewUtils(activity).getCardDrawable(card.cardId, card.playerId, card.type));
    }
}
