package app.champions.draft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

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
}
