/*
 * Adapts WishListActions for Pack items: removeItem passes the pack to the activity's dealer, and
 * Pack.id serves as the item key.
 */
package app.market;

import com.solvenix.dogefut23.app.MainActivity;

import app.cards.Pack;

public class MarketItemCallbacks implements WishListActions<Pack> {
    private MainActivity activity;

    public MarketItemCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeItem(Pack pack) {
        activity.getAppComponent().getDealer().addItem(pack);
    }

    @Override
    public int getItemId(Pack pack) {
        return pack.id;
    }
}
