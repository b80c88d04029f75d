/*
 * Checks the trade message round trip between two TradePresenters. The sender's
 * FriendlyInvitationManager is overridden so sendWishlistMessage turns the Integer list into Longs
 * and passes it straight to the receiver's handleIncoming. The receiver's view is a proxy that
 * logs every call, so each test compares that log with the expected events, or with an empty list
 * for bad input.
 */
package app.trade;

import static org.junit.Assert.assertEquals;


import app.packs.CollectionCard;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.trading.Emoticon;
import com.solvenix.dogefut23.trading.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The trade messages one side's presenter sends, read by the other side's presenter. The hidden
 * Firestore paths and field names are all "", so the wire between the two FriendlyInvitationManagers
 * is replaced here by a hand-over of the sent list, as listenForWishlist hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePresenterTest {
    /**
     * One entry per call on the receiver's view: method name plus its arguments, or the name alone
     * when there are none.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * The receiver never sends, so its partner is null; field order matters, because sender below
     * must see receiver already built.
     */
    private final TradePresenter receiver = presenter((TradeView) Proxy.newProxyInstance(
            TradeView.class.getClassLoader(), new Class<?>[]{TradeView.class}, (proxy, method, args) -> {
                seen.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                return null;
            }), null);
    /**
     * The sender has no view; only what reaches the receiver is checked.
     */
    private final TradePresenter sender = presenter(null, receiver);

    private static TradePresenter presenter(TradeView view, TradePresenter partner) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // The override delivers synchronously, so every sender call below is logged before the
        // next line runs.
        activity.storeControllerTest = new FriendlyInvitationManager(activity) {
            @Override
            public void sendWishlistMessage(String opponentUid, List<Integer> cardIds, StringCallback callback) {
                // Card ids arrive as Integers, but handleIncoming takes the Long list used on the
                // wire.
                List<Long> sent = new ArrayList<>();
                for (Integer value : cardIds) sent.add(value.longValue());
                partner.handleIncoming(sent);
                callback.onResult(null);
            }
        };
        return new TradePresenter(activity, view);
    }

    @Test
    public void eachTradeActionReachesThePartnerAsItsEvent() {
        sender.showCards(Collections.<CollectionCard>emptyList(), 1500);
        sender.refresh();
        sender.cancelTrade();
        sender.confirmTrade();
        sender.setTimestamp(42);
        sender.removeCard(3);
        sender.sendEmoticon(1, Emoticon.SAD);
        sender.showMessage(new TradeMessage(MessageType.THANKS));
        sender.sendLeave();
        // One event per action, in call order: showCards becomes a proposal with its coins,
        // refresh an accept, cancelTrade a reject, and so on down to the emoticon.
        assertEquals(Arrays.asList("receiveProposal[[], 1500]", "onProposalAccepted", "onProposalRejected",
                "onTradeConfirmed", "showCoins[42]", "onSkinRemoved[3]", "showEmoticon[1, SAD]"), seen.subList(0, 7));
        // Only the method name of the chat event is compared, since its argument is not pinned
        // down.
        assertEquals("showChatMessage", seen.get(7).substring(0, 15));
        assertEquals("onPlayerDisconnected", seen.get(8));
    }

    @Test
    public void malformedOrUnknownMessagesAreIgnored() {
        // The first long of each list is a character tag. These five are two proposals of the
        // wrong shape, a message type one past the last MessageType, an emoticon one past the last
        // Emoticon, and an unknown tag 'Z'; none may reach the view.
        receiver.handleIncoming(Arrays.asList((long) 'P', 0L, 100L));
        receiver.handleIncoming(Arrays.asList((long) 'P', 0L, 100L, 0L, 7L));
        receiver.handleIncoming(Arrays.asList((long) 'B', (long) MessageType.values().length, 0L, 0L));
        receiver.handleIncoming(Arrays.asList((long) 'U', 0L, 0L, (long) Emoticon.values().length));
        receiver.handleIncoming(Arrays.asList((long) 'Z', 0L, 0L, 0L));
        assertEquals(Collections.emptyList(), seen);
    }
}
