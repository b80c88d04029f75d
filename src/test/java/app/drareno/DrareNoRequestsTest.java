/*
 * Checks DrareNoRequests.sendSquad against a StandInGameServer on this machine, and the form-digit
 * split in DrareNoClient. sendSquad answers through a callback, so send polls for the answer while
 * idling the main looper. The server address in AppConfig is swapped for the test server's and put
 * back after each test.
 */
package app.drareno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solvenix.dogefut23.drareNoApi.model.SendSquadInfo;
import com.solvenix.dogefut23.drareNoApi.model.SimpleResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.activity.AppConfig;
import gameserver.StandInGameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrareNoRequestsTest {

    /**
     * Read when the test instance is made, before any test changes it.
     */
    private final String rootUrl = AppConfig.drareNoRootUrl;

    /** The server address is a static setting: the next test sees this machine's again. */
    @After
    public void restoreTheServerAddress() {
        AppConfig.drareNoRootUrl = rootUrl;
    }

    private static SimpleResponse send(Activity activity, SendSquadInfo squad) throws InterruptedException {
        final SimpleResponse[] answer = new SimpleResponse[1];
        // A separate done flag, because a null answer is itself a result: the server could not be
        // reached.
        final boolean[] done = new boolean[1];
        DrareNoRequests.sendSquad(activity, squad, response -> {
            answer[0] = response;
            done[0] = true;
        });
        // Polls every 20 ms for at most 20 seconds, idling the main looper each time so a callback
        // posted there can run; the assert after it fails on a timeout instead of returning null.
        for (long end = System.currentTimeMillis() + 20000; !done[0] && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done[0]);
        return answer[0];
    }

    @Test
    public void squadIsSentToTheServerAndALostServerAnswersNull() throws Exception {
        StandInGameServer server = new StandInGameServer(0);
        AppConfig.drareNoRootUrl = server.getRootUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SendSquadInfo squad = new SendSquadInfo().setSquad(Arrays.asList(1, 2, 0)).setFormation("433")
                .setTime(95).setOverall(88).setNum(1).setMatchId("m").setManagerId(3);

        assertNotNull(send(activity, squad));
        server.close();
        assertNull(send(activity, squad)); // the client then toasts drareno_problem_squad
    }

    @Test
    public void formDigitsAreReadMostRecentLastAndUnknownDigitsAreBlank() {
        assertEquals(Arrays.asList(3, 1, 2, 0, 3), DrareNoClient.splitFormation(31203));
        // Five digits always come back: 910 is padded in front with zeros and its unknown 9
        // becomes 0, giving 0, 0, 0, 1, 0.
        assertEquals(Arrays.asList(0, 0, 0, 1, 0), DrareNoClient.splitFormation(910));
    }
}
