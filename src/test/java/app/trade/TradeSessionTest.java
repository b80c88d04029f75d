package app.trade;

import static org.junit.Assert.assertEquals;


import app.packs.CollectionCard;
import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
        session.receiveProposal(none, 800);
        session.receiveProposal(none, 900);
        session.onProposalRejected();
        session.receiveProposal(none, 700);
        assertEquals(Arrays.asList(
                "showSelection[[], true]", "showCoins[800]", "changeState[ADDING_SKINS, PROPOSAL_SENT]",
                "changeState[ADDING_SKINS, ADDING_SKINS]",
                "showSelection[[], true]", "showCoins[700]", "changeState[ADDING_SKINS, PROPOSAL_SENT]"), shown);
    }
}
