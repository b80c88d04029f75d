/*
 * Partner-side events and display requests that the presenter delivers to the session.
 * Implementations apply each proposal, acceptance, rejection or confirmation only when both trade
 * states allow it.
 */
package app.trade;

import com.solvenix.dogefut23.trading.Emoticon;

import app.packs.CollectionCard;
import app.playgames.MenuItemInfo;

import java.util.List;

public interface TradeView {
    void showChatMessage(TradeMessage msg);

    void showCoins(long coins);

    void showAddedSkins(List<CollectionCard> items);

    void showMessage(String msg);

    void showEmoteItem(MenuItemInfo item);

    /**
     * Called with the partner's cards and coins; a proposal is ignored unless the partner is still
     * adding cards.
     */
    void receiveProposal(List<CollectionCard> items, long coins);

    void onSkinRemoved(int index);

    void onTradeConfirmed();

    void onPartnerReady(boolean ready);

    void onProposalRejected();

    void onPlayerDisconnected();

    void onCardUsed();

    void onRequestError();

    void onProposalAccepted();

    void showEmoticon(int index, Emoticon emoticon);
}
