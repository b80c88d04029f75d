/*
 * Operations a trade screen offers for displaying offers, chat text, coin amounts, emoticons, card
 * selections, progress and the partner, and for reacting to state changes and cancellation.
 */
package app.trade;

import com.solvenix.dogefut23.trading.Emoticon;

import app.packs.CollectionCard;
import app.playgames.MenuItemInfo;

import java.util.List;
import java.util.Set;

public interface TradeScreen {
    void showTradeOffer(TradeMessage data);

    void onCancelled();

    void showMessage(String text);

    void showCoins(long amount);

    void showSelection(List<CollectionCard> items, boolean forPicking);

    void showSelectedItems(Set<CollectionCard> items);

    void showEmoticon(int type, Emoticon emoticon);

    void setProgress(int progressMs);

    void showUser(MenuItemInfo mem);

    void changeState(TradeState oldState, TradeState newState);

    boolean isActive();
}
