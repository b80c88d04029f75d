/*
 * Checks ChampionsApiClient.addToQueue against a server started in the test, then again with no
 * active network. The static AppConfig.apiRootUrl is pointed at that server during the test and
 * put back afterwards. A polling helper waits for the client's callback while pumping the main
 * looper.
 */
package app.champions.draft;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solvenix.dogefut23.championsApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.championsApi.model.QueuePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.activity.AppConfig;
import gameserver.StandInGameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChampionsApiClientTest {

    /**
     * Read when the test instance is built, before any test changes it, so the After method has
     * the earlier value to put back.
     */
    private final String rootUrl = AppConfig.apiRootUrl;

    /** The server address is a static setting: the next test sees this machine's again. */
    @After
    public void restoreTheServerAddress() {
        AppConfig.apiRootUrl = rootUrl;
    }

    private static AddToQueueResponse queue(Activity activity) throws InterruptedException {
        // One-element arrays let the lambda store the answer, since captured locals must be
        // effectively final.
        AddToQueueResponse[] answer = new AddToQueueResponse[1];
        boolean[] done = new boolean[1];
        QueuePlayer player = new QueuePlayer().setUid("u").setName("me").setResponseKey("q").setVersion(595).setWins(1);
        ChampionsApiClient.addToQueue(activity, player, response -> {
            answer[0] = response;
            done[0] = true;
        });
        // Polls for up to 20 seconds in 20 ms steps, idling the main looper each time so a
        // callback queued on it can run. A null answer still ends the wait, because done is set
        // separately.
        for (long end = System.currentTimeMillis() + 20000; !done[0] && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        return answer[0];
    }

    @Test
    public void searchIsQueuedOnTheServerWithNoOpponentAndFailsWithoutNetwork() throws Exception {
        StandInGameServer server = new StandInGameServer(0);
        AppConfig.apiRootUrl = server.getRootUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AddToQueueResponse queued = queue(activity); // DraftMatchmaker then waits for an opponent
        assertFalse(queued.getMaintenance());
        assertTrue(queued.getOkVersion());
        assertFalse(queued.getShouldFinishPrev());

        // Clearing the active network info makes the next call fail without a response, which
        // reaches the callback as null.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(queue(activity)); // shown as drareno_error1
        server.close();
    }
}
