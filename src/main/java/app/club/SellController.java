/*
 * Implements SellListener by crediting quick-sell coins for each card the dealer still holds, then
 * refreshing the coin label when asked.
 */
package app.club;

import app.activity.CoinSource;
import app.packs.CollectionCard;
import app.packs.SquadBuilder;

import com.solvenix.dogefut23.app.MainActivity;

public class SellController implements SellListener {
    private MainActivity activity;
    private SquadBuilder sellFilter;

    public SellController(MainActivity activity) {
        this.activity = activity;
        this.sellFilter = activity.getAppComponent().getDealer();
    }

    @Override
    public void sellCard(CollectionCard card) {
        sellCard2(card);
    }

    @Override
    public void sellAll() {
        sellAll2();
    }

    public void sellCard2(CollectionCard card) {
        // Pays only while the dealer still holds the card's count key; removing the key afterwards
        // keeps a repeated call from paying twice.
        if(sellFilter.containsCard(card.count)) {
            activity.addCoins(card.getRating(), CoinSource.QUICK_SELL);
            sellFilter.removeCard(card.count);
        }
    }

    public void sellAll2() {
        activity.refreshCoinsLabel();
    }
}
