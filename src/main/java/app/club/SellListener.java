/*
 * Callbacks that MultiSellTask uses: sell one card, then refresh afterwards.
 */
package app.club;

import app.packs.CollectionCard;

public interface SellListener {
    public void sellCard(CollectionCard card);

    public void sellAll();
}
