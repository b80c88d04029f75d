/*
 * Pairs a message type with cards and a timestamp that callers set directly. getTitle resolves the
 * string resource named by the type's getResId.
 */
package app.trade;

import android.app.Activity;

import app.cards.Card;

import com.solvenix.dogefut23.trading.MessageType;

import java.util.List;

public class TradeMessage {
    public List<Card> cards;
    public long timestamp;
    public MessageType type;

    public TradeMessage(MessageType type) {
        this.type = type;
    }

    public String getTitle(Activity activity) {
        return activity.getString(type.getResId());
    }
}
