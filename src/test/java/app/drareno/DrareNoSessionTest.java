/*
 * Checks that DrareNoSession delivers each event once. The finished match reaches the result
 * callback once whether it arrives before or after the callback is set, and the search callbacks
 * hear one opponent and one failure.
 */
package app.drareno;

import static org.junit.Assert.assertEquals;

import com.solvenix.dogefut23.drareno.model.DrareNoPlayer;
import com.solvenix.dogefut23.drareno.model.FinishMatchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrareNoSessionTest {

    @Test
    public void theFinishedMatchReachesTheScoreScreenOnceWhicheverComesFirst() {
        // With resultFirst, setFinishInfo runs before and again after the callback is set, yet
        // only one call is heard; otherwise the single call after it is heard.
        for (boolean resultFirst : new boolean[]{true, false}) {
            DrareNoSession session = new DrareNoSession();
            List<FinishMatchInfo> heard = new ArrayList<>();
            FinishMatchInfo info = new FinishMatchInfo();
            if (resultFirst) {
                session.setFinishInfo(info);
            }
            session.setResultCallback(heard::add);
            session.setFinishInfo(info);
            assertEquals(1, heard.size());
        }
    }

    @Test
    public void theSearchScreenHearsTheOpponentOnceAndOnlyTheFirstFailure() {
        List<String> heard = new ArrayList<>();
        DrareNoSession session = new DrareNoSession();
        session.attach(null, new DrareNoClient.DraftCallbacks() {
            @Override public void onOpponentReady(DrareNoPlayer opponent, String name, TeamData teamData) { heard.add(name); }
            @Override public void onStatus(String status) { heard.add(status); }
            @Override public void onFailure(String message) { heard.add(message); }
            @Override public void onVersionOutdated() { heard.add("outdated"); }
        });
        session.setPlayer(new DrareNoPlayer(), "4-4-2", 5);
        session.sendPlayer();
        session.sendPlayer();
        session.fail("lost");
        session.cancel();
        session.fail("again");
        // The second sendPlayer adds nothing and neither does the failure after cancel, so only
        // the formation name and the first failure are heard.
        assertEquals(List.of("4-4-2", "lost"), heard);
    }
}
