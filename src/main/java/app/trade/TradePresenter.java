/*
 * Runs one card-trading session with another player over a messaging client taken from the
 * activity. joinSession initialises the client and then accepts an invitation, invites a chosen
 * player or starts a random match. Once a partner is found, incoming wishlist messages are parsed
 * and routed to the TradeView. Outgoing actions from the view are encoded as flat integer lists
 * with a one-letter type code and sent to the partner. A network failure, an unknown card or a
 * send error ends the session and returns to the main menu.
 */
package app.trade;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import app.cards.Card;
import app.draft.Lineup;
import app.packs.CollectionCard;
import app.playgames.PlayerProfile;
import app.util.ViewUtils;

import invite.InvitePlayer;

import app.toast.Toaster;

import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulationmatch.FriendlyInvitation;
import com.solvenix.dogefut23.trading.Emoticon;
import com.solvenix.dogefut23.trading.MessageType;
import com.solvenix.dogefut23.trading.model.HelloMessage;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TradePresenter implements TradeCallbacks {
    private MainActivity activity;
    private TradeView view;
    private FriendlyInvitationManager tradeClient;
    private com.google.firebase.firestore.DocumentReference registration;
    private FriendlyInvitation invitation;
    private String partnerId;
    private InvitePlayer invitee;
    /**
     * Incremented only when an action is actually sent, and checked against the 200 cap in
     * sendActionWithEmoticon.
     */
    private int actionCount = 0;
    /**
     * Replaced by the list in the partner's hello message, which may be null, so getSelectedIds
     * guards against null before converting to ints.
     */
    private List<Long> wishlist = new ArrayList<>();

    FriendlyInvitationManager.InvitationListener tradeListener = new FriendlyInvitationManager.InvitationListener() {
        // Lets only the first of onError, onHello or onDone act; later calls to any of the three
        // are ignored, while onMessage is never gated.
        private boolean pending = true;

        // Records the partner id used for every later send, then starts listening for that
        // partner's messages, each of which goes through handleIncoming.
        @Override
        public void onPartnerFound(String peerId) {
            partnerId = peerId;
            tradeClient.listenForWishlist(new FriendlyInvitationManager.WishlistCallback() {
                @Override
                public void onLoaded(List<Long> items) {
                    handleIncoming(items);
                }
            });
        }

        private void returnHome() {
            returnToHome();
        }

        @Override
        public void onError(String title, String msg) {
            // Shows the error in a dialog that returns to the main menu when closed, but only if
            // the current fragment is a BaseFragment.
            if (pending) {
                pending = false;
                Fragment fragment = activity.getCurrentFragment();
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).showMessageDialog(msg, () -> returnHome());
                }
            }
        }

        @Override
        public void onHello(HelloMessage hello) {
            if (pending) {
                pending = false;
                wishlist = hello.wishlist;
                PlayerProfile profile = new PlayerProfile(hello.name, hello.badgeId, StringDecoder.decode(new byte[]{}));
                view.showEmoteItem(profile);
            }
        }

        @Override
        public void onMessage(String msg) {
            view.showMessage(msg);
        }

        @Override
        public void onDone() {
            if (pending) {
                pending = false;
            }
        }
    };

    public TradePresenter(MainActivity activity, TradeView view) {
        this.activity = activity;
        this.view = view;
        this.tradeClient = activity.storeControllerTest;
    }

    public TradePresenter(MainActivity activity, TradeView view, InvitePlayer invitee) {
        this(activity, view);
        this.invitee = invitee;
    }

    public TradePresenter(MainActivity activity, TradeView view, FriendlyInvitation invitation, com.google.firebase.firestore.DocumentReference registration) {
        this(activity, view);
        this.invitation = invitation;
        this.registration = registration;
    }

    /**
     * Maps the match creation result: null or -1 is a request error, -2 means the card was already
     * used, and 0 and 1 set the partner ready flag to false or true. Any other value is ignored.
     */
    private void handleResult(Integer result) {
        if (result == null || result == -1) {
            view.onRequestError();
        } else if (result == -2) {
            view.onCardUsed();
        } else if (result == 0) {
            view.onPartnerReady(false);
        } else if (result == 1) {
            view.onPartnerReady(true);
        }
    }

    /**
     * Single-letter codes sent as the first value of each payload, telling the partner which
     * action the payload carries.
     */
    private static final char CODE_LEAVE = 'L';
    private static final char CODE_PROPOSE = 'P';
    private static final char CODE_ACCEPT = 'A';
    private static final char CODE_REJECT = 'R';
    private static final char CODE_ADD_TO_TRADE = 'X';
    private static final char CODE_TIMER = 'M';
    private static final char CODE_CONFIRM_TRADE = 'C';
    private static final char CODE_USE_CARD = 'D';
    private static final char CODE_CHAT_MESSAGE = 'B';
    private static final char CODE_EMOTE = 'U';

    // Payload layout: type, count, value, emoticon, then (cardId, count, position) per card
    private List<Integer> buildPayload(char typeChar, List<CollectionCard> cards, long number, int badgeId, Emoticon emote) {
        List<Integer> data = new ArrayList<Integer>();
        // The type char is narrowed to a byte and then widened, so 'P' becomes 80. The second
        // value is badgeId, and the long number is cast to int, so only values within int range
        // arrive intact.
        data.add((int) (byte) typeChar);
        data.add(badgeId);
        data.add((int) number);
        data.add(emote.ordinal());
        for (CollectionCard cardItem : cards) {
            data.add(cardItem.card.cardId);
            data.add(cardItem.count);
            int labelPosition = Lineup.indexOfPosition(cardItem.customLabel);
            // Cards without a known position label are sent as 100, which parseMessage treats as
            // no label.
            if (labelPosition < 0) labelPosition = 100;
            data.add(labelPosition);
        }
        return data;
    }

    /**
     * Reads the four header values in the order buildPayload writes them, then reads one card per
     * triple and looks each card id up in the data store. The first unknown id shows an error,
     * ends the session and returns null, so nothing is dispatched.
     */
    private ParsedMessage parseMessage(List<Integer> data) {
        ParsedMessage msg = new ParsedMessage();
        List<CollectionCard> cards = new ArrayList<CollectionCard>();
        Iterator<Integer> it = data.iterator();
        char typeChar = (char) (int) it.next();
        int badgeId = it.next();
        long number = it.next();
        byte emote = (byte) (int) it.next();

        while (it.hasNext()) {
            CollectionCard cardItem = new CollectionCard();
            int cardId = it.next();
            int count = it.next();
            int positionLabel = it.next();
            Card foundCard = activity.getAppComponent().getDataStore().findCard(cardId);
            cardItem.card = foundCard;
            cardItem.count = count;
            if (foundCard == null) {
                showUnknownCardError();
                return null;
            }
            // Both -1 and 100 mean no label, so customLabel stays unset.
            if (positionLabel != -1 && positionLabel != 100) {
                cardItem.customLabel = Lineup.getPositionLabel(positionLabel);
            }
            cards.add(cardItem);
        }
        msg.emoticonIndex = emote;
        msg.count = badgeId;
        msg.cards = cards;
        msg.value = number;
        msg.type = typeChar;
        return msg;
    }

    /**
     * Routes a parsed message to the view by its type code; codes not listed here are dropped.
     */
    private void dispatchMessage(ParsedMessage msg) {
        switch (msg.type) {
            case CODE_LEAVE:
                view.onPlayerDisconnected();
                break;
            case CODE_PROPOSE:
                view.receiveProposal(msg.cards, msg.value);
                break;
            case 'C':
                view.onTradeConfirmed();
                break;
            case 'A':
                view.onProposalAccepted();
                break;
            case CODE_REJECT:
                view.onProposalRejected();
                break;
            case CODE_ADD_TO_TRADE:
                view.showAddedSkins(msg.cards);
                break;
            case CODE_TIMER:
                view.showCoins(msg.value);
                break;
            case CODE_CHAT_MESSAGE:
                // The header count is the ordinal of the chat message type; a value out of range
                // drops the message instead of throwing.
                if (msg.count < 0 || msg.count >= MessageType.values().length) {
                    break;
                }
                TradeMessage chatMessage = new TradeMessage(MessageType.values()[msg.count]);
                if (!msg.cards.isEmpty()) {
                    chatMessage.cards = new ArrayList<Card>();
                    for (CollectionCard cardItem : msg.cards) {
                        chatMessage.cards.add(cardItem.card);
                    }
                }
                view.showChatMessage(chatMessage);
                break;
            case 'D':
                view.onSkinRemoved(msg.count);
                break;
            case CODE_EMOTE:
                // The index must be a valid Emoticon ordinal; the header count, which carries the
                // index sent by sendEmoticon, is passed on with it.
                if (msg.emoticonIndex >= 0 && msg.emoticonIndex < Emoticon.values().length) {
                    view.showEmoticon(msg.count, Emoticon.values()[msg.emoticonIndex]);
                }
                break;
        }
    }

    public void handleIncoming(List<Long> items) {
        // Accepts only four header values plus whole card triples: 10 values (4 + 2×3) pass, while
        // 9 are dropped because 5 is not a multiple of 3.
        if (items.size() < 4 || (items.size() - 4) % 3 != 0) return;
        List<Integer> payload = new ArrayList<Integer>();
        for (Long value : items) {
            payload.add(value.intValue());
        }
        ParsedMessage msg = parseMessage(payload);
        if (msg == null) return;
        dispatchMessage(msg);
    }

    public void sendLeave() {
        sendCode(CODE_LEAVE);
    }

    public void sendCode(char typeChar) {
        sendAction(typeChar, null, 0, 0);
    }

    public void sendAction(char typeChar, List<CollectionCard> cards, long number, int badgeId) {
        sendActionWithEmoticon(typeChar, cards, number, badgeId, Emoticon.HAPPY);
    }

    /**
     * Every outgoing action passes through here. Without a network connection the session is
     * cancelled and the user is sent home, and past the action cap the session is cleared the same
     * way. Otherwise the counter rises, a null card list becomes empty, and the encoded payload
     * goes to partnerId.
     */
    public void sendActionWithEmoticon(char typeChar, List<CollectionCard> cards, long number, int badgeId, Emoticon emote) {
        ViewUtils viewUtils = new ViewUtils(activity);
        if (!viewUtils.isNetworkConnected()) {
            Toaster.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
            if (tradeClient != null) {
                tradeClient.cancelSession();
            }
            returnToHome();
            return;
        }
        // After 200 sent actions only a leave message is still allowed
        if (actionCount >= 200 && typeChar != CODE_LEAVE) {
            Toaster.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
            clearSelection();
            returnToHome();
        } else {
            actionCount++;
            List<CollectionCard> cardsList = cards == null ? new ArrayList<CollectionCard>() : cards;
            List<Integer> payload = buildPayload(typeChar, cardsList, number, badgeId, emote);
            tradeClient.sendWishlistMessage(partnerId, payload, new FriendlyInvitationManager.StringCallback() {
                @Override
                public void onResult(String msg) {
                    // A non-null string from the client signals a failed send, which ends the
                    // session.
                    if (msg != null) {
                        Toaster.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
                        clearSelection();
                        returnToHome();
                    }
                }
            });
        }
    }

    /**
     * Clears all dialogs before queueing the main menu, so the trade screen does not stay on the
     * stack.
     */
    private void returnToHome() {
        activity.clearDialogs();
        activity.queueDialog(new MainMenuActions(activity));
    }

    /**
     * Level cap shared with SelectionData and the picker; cards rated above it cannot be chosen.
     */
    public static int getMaxCardLevel() {
        return 99;
    }

    @Override
    public List<Integer> getSelectedIds() {
        List<Integer> result = new ArrayList<Integer>();
        if (wishlist != null) {
            for (Long value : wishlist) {
                result.add(value.intValue());
            }
        }
        return result;
    }

    @Override
    public void showCards(List<CollectionCard> cards, long coins) {
        sendAction(CODE_PROPOSE, cards, coins, 0);
    }

    @Override
    public void showOfferedCards(List<Integer> ids, List<String> names) {
        tradeClient.invokeCreateMatch(ids, names, result -> handleResult(result));
    }

    /**
     * Sends a leave message only while the session is open, so the partner learns the trade ended.
     * It then cancels the session and stops keeping the screen on.
     */
    @Override
    public void clearSelection() {
        if (tradeClient != null) {
            if (tradeClient.isSessionOpen()) {
                sendLeave();
            }
            tradeClient.cancelSession();
        }
        activity.clearKeepScreenOn();
    }

    @Override
    public void confirmTrade() {
        sendCode(CODE_CONFIRM_TRADE);
    }

    @Override
    public void setTimestamp(long ts) {
        sendAction(CODE_TIMER, null, ts, 0);
    }

    @Override
    public void cancelTrade() {
        sendCode(CODE_REJECT);
    }

    @Override
    public void showRequested(List<CollectionCard> items) {
        sendAction(CODE_ADD_TO_TRADE, items, 0, 0);
    }

    @Override
    public void refresh() {
        sendCode(CODE_ACCEPT);
    }

    @Override
    public void sendEmoticon(int emoteIndex, Emoticon emote) {
        sendActionWithEmoticon(CODE_EMOTE, null, 0, emoteIndex, emote);
    }

    /**
     * Chat cards are wrapped as collection cards. The message time travels as the number and its
     * type ordinal as the header count, which dispatchMessage reads on the receiving side.
     */
    @Override
    public void showMessage(app.trade.TradeMessage msg) {
        List<CollectionCard> packCards = null;
        if (msg.cards != null) {
            packCards = new ArrayList<CollectionCard>();
            for (Card card : msg.cards) {
                CollectionCard pItem = new CollectionCard();
                pItem.card = card;
                pItem.count = card.cardId;
                packCards.add(pItem);
            }
        }
        sendAction(CODE_CHAT_MESSAGE, packCards, msg.timestamp, msg.type.ordinal());
    }

    @Override
    public void removeCard(int skinId) {
        sendAction(CODE_USE_CARD, null, 0, skinId);
    }

    @Override
    public void showNames(List<String> names) {
        tradeClient.notifyCancelled(names);
    }

    public boolean isReady() {
        return tradeClient.isSessionActive();
    }

    /**
     * Initialises the client with the user's sanitized id and name, then picks the session path.
     * An incoming invitation is accepted first, otherwise the stored invitee is invited, and with
     * neither a random match is started.
     */
    public void joinSession() {
        String userId = activity.getUserProfile().getSanitizedUserId();
        String name = activity.getUserProfile().getUserName();
        tradeClient.init(userId, name, new FriendlyInvitationManager.BooleanCallback() {
            @Override
            public void onResult(boolean ready) {
                if (TradePresenter.this.invitation != null) {
                    tradeClient.acceptInvitation(registration, invitation, tradeListener);
                } else if (invitee != null) {
                    tradeClient.sendInvitation(invitee.name, invitee.playerId, tradeListener);
                } else {
                    tradeClient.startRandomMatch(tradeListener);
                }
            }
        });
    }

    public void showUnknownCardError() {
        Toaster.makeText(activity, R.string.unknown_card, Toast.LENGTH_LONG).show();
        clearSelection();
        returnToHome();
    }

    static final String secretKey = StringDecoder.decode(new byte[]{});

    /**
     * Decoded form of one payload: count holds the second header value, value the third, and
     * emoticonIndex the fourth narrowed to a byte.
     */
    public static class ParsedMessage {
        public char type;
        public List<CollectionCard> cards;
        public long value;
        public int count;
        public byte emoticonIndex;
    }
}
