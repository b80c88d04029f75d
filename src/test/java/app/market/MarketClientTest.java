/*
 * Checks how MarketClient answers a listing request through its callback in two cases: a stored
 * session with no reachable server, and no session at all. Each test gathers the callback's
 * answers in a list, so the assertions show both how many times it was called and with what value.
 * A null answer means no result.
 */
package app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.activity.PrefsStore;
import app.cards.Card;
import com.solvenix.dogefut23.app.MainActivity;
import games.SignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketClientTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

    /**
     * Builds a PrefsStore whose session is an anonymous SignInAccount with a fixed id, name and
     * token, so MarketClient sees a signed-in player.
     */
    private PrefsStore signedIn() {
        PrefsStore prefs = new PrefsStore(activity);
        prefs.setSession(new SignInAccount() {
            public String getUserId() { return "player-1"; }
            public String getDisplayName() { return "Rovers"; }
            public String getToken() { return "token-1"; }
        });
        return prefs;
    }

    @Test
    public void listingOnAnUnavailableServerAnswersNoResult() {
        List<Integer> answers = new ArrayList<>();
        new MarketClient(activity, signedIn()).createListingRequest(101, 2500, "entry-7", answers::add);
        // The signed-in request answers asynchronously, so idling the main looper runs the posted
        // callback before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }

    @Test
    public void withoutSignInNoRequestIsSentAndSignInIsOffered() {
        List<Integer> answers = new ArrayList<>();
        // A fresh PrefsStore holds no session. The answers are checked right away, with no idling,
        // so the no-session answer arrives synchronously, and a sign-in dialog is left showing.
        new MarketClient(activity, new PrefsStore(activity)).createListingRequest(101, 2500, "entry-7", answers::add);
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
