/*
 * Declares the operations a trade screen exposes: showing packs, names, messages and offered or
 * requested cards; managing and reading the selection; sending emoticons; confirming or
 * cancelling; and setting a timestamp.
 */
package app.trade;

import com.solvenix.dogefut23.trading.Emoticon;

import app.packs.CollectionCard;

import java.util.List;

public interface TradeCallbacks {
    void showCards(List<CollectionCard> pack, long timestamp);

    void showNames(List<String> names);

    void showMessage(TradeMessage tradeMessage);

    void clearSelection();

    void removeCard(int index);

    void showOfferedCards(List<Integer> cards, List<String> endpointIds);

    List<Integer> getSelectedIds();

    void refresh();

    void sendEmoticon(int type, Emoticon emoticon);

    void confirmTrade();

    void cancelTrade();

    void setTimestamp(long countingTimestamp);

    void showRequested(List<CollectionCard> offer);
}
