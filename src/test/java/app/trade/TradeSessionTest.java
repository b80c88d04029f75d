/*
 * Tests TradeSession's bookkeeping on the partner's proposals and its player name. A logging proxy
 * stands in for the trade screen, so each test compares the recorded screen calls in order. The
 * name test gives the session an activity whose profile store holds both a player-name value and a
 * signed-in account.
 */
package app.trade;

import static org.junit.Assert.assertEquals;


import app.activity.PrefsStore;
import app.packs.CollectionCard;
import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import games.SignInAccount;

@RunWith(RobolectricTestRunner.class)
public class TradeSessionTest {

    @Test
    public void partnersProposalIsShownOnceUntilItIsRejected() {
        List<String> shown = new ArrayList<>();
        TradeSession session = new TradeSession(Robolectric.buildActivity(MainActivity.class).get());
        session.setView((TradeScreen) Proxy.newProxyInstance(TradeScreen.class.getClassLoader(),
                new Class<?>[]{TradeScreen.class}, (proxy, method, args) -> {
                    shown.add(method.getName() + Arrays.deepToString(args));
                    return null;
                }));
        List<CollectionCard> none = Collections.emptyList();
        // The first proposal shows the partner's cards, the coins and a move to PROPOSAL_SENT.
        session.receiveProposal(none, 800);
        // A second proposal while one is pending is dropped: nothing for 900 appears in the log.
        session.receiveProposal(none, 900);
        // Rejecting sends the state back to ADDING_SKINS, which lets the next proposal through.
        session.onProposalRejected();
        session.receiveProposal(none, 700);
        assertEquals(Arrays.asList(
                "showSelection[[], true]", "showCoins[800]", "changeState[ADDING_SKINS, PROPOSAL_SENT]",
                "changeState[ADDING_SKINS, ADDING_SKINS]",
                "showSelection[[], true]", "showCoins[700]", "changeState[ADDING_SKINS, PROPOSAL_SENT]"), shown);
    }

    /**
     * The trade screen names the player by the signed-in account, not by the language code that the
     * language choice keeps in the same store. The activity only hands out that store (it is not started).
     */
    @Test
    public void theTradeScreenShowsTheSignedInPlayersName() {
        final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        // The player-name value holds a language code here, so a name read from it would show
        // "pt".
        prefs.setPlayerName("pt");
        prefs.setSession(new SignInAccount() {
            public String getUserId() {
                return "g:42";
            }

            public String getDisplayName() {
                return "Marta";
            }

            public String getToken() {
                return "token";
            }
        });
        // A bare MainActivity subclass: only getUserProfile is used, so the store needs no running
        // activity.
        TradeSession session = new TradeSession(new MainActivity() {
            @Override
            public PrefsStore getUserProfile() {
                return prefs;
            }
        });
        // getMyName takes the signed-in account's display name, not the stored player-name value.
        assertEquals("Marta", session.getMyName());
    }
}
