package app.champions.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.MatchController;
import com.solvenix.dogefut23.match.MatchTeams;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulationfirebase.model.MatchMinute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import match.simulation.MatchEvent;
import match.simulation.MatchStats;

import matchinfo.MatchResult;
import opponent.OpponentInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MatchTest {

    private static DraftMatchmaker.DraftViewListener recorder(List<String> heard) {
        return new DraftMatchmaker.DraftViewListener() {
            @Override public void onOpponentInfo(OpponentInfo info) { heard.add("opponent"); }
            @Override public void onReset() { heard.add("outdated"); }
            @Override public void onOpponentMessage(String message) { heard.add("error"); }
            @Override public void onMatchEnded() { heard.add("finish previous"); }
            @Override public void onMessage(String message) { heard.add(message); }
        };
    }

    @Test
    public void theResultReachesTheDraftOnceWhicheverComesFirst() {
        MatchResult result = new MatchResult();
        for (boolean resultFirst : new boolean[]{true, false}) {
            Match match = new Match();
            List<MatchResult> delivered = new ArrayList<>();
            if (resultFirst) {
                match.showResult(result);
            }
            match.startDraft(null, delivered::add);
            match.showResult(result);
            assertEquals(1, delivered.size());
        }
    }

    @Test
    public void theSearchScreenHearsOneOutcomeAndEveryMessage() {
        List<String> heard = new ArrayList<>();
        Match match = new Match();
        match.bindQueue(null, recorder(heard));
        match.showMessage("connected");
        match.showOpponent(new OpponentInfo(), 7);
        match.showStart();
        match.showError("lost");
        match.showOutdatedVersion();
        match.showMessage("start");
        assertEquals(List.of("connected", "opponent", "start"), heard);
        assertEquals(7, match.getSeedValue());
    }

    private static MatchMinute minute(int minute, MatchEventType type) {
        MatchMinute m = new MatchMinute();
        m.forFirstTeam = true;
        m.minute = minute;
        m.type = type.ordinal();
        return m;
    }

    /** A match the server played, read back as DraftMatchmaker reads it, opens on the match screen's replay path. */
    @Test
    public void aServerMatchIsReplayedAsAChampionsMatchWithTheSameGoalKindsForTheSameSeed() {
        List<MatchMinute> minutes = List.of(minute(12, MatchEventType.GOAL), minute(40, MatchEventType.FAILED_GOAL),
                minute(77, MatchEventType.GOAL));
        MatchStats stats = BadgesPage.simulateMatch(1, minutes, 7, null, new Random());
        assertFalse(stats.ended);
        assertEquals(2, stats.homeGoals);
        MatchStats again = BadgesPage.simulateMatch(1, minutes, 7, null, new Random());
        for (int i = 0; i < 3; i++) {
            MatchEvent event = stats.minutes.get(i).events.get(0);
            assertNotNull(event.goalType);
            assertEquals(again.minutes.get(i).events.get(0).goalType, event.goalType);
        }
        // The World Cup path would ask the activity for its cup (UclFactory) and throw here.
        new MatchController(Robolectric.buildActivity(MainActivity.class).get(),
                new MatchTeams(new PackEntry(), new PackEntry()), stats, false, "", 7, null);
    }
}
