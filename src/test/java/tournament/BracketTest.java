/*
 * Checks how Bracket follows one user through a sixteen-team knockout. room() fills every slot and
 * result, then each test calls advance() and compares the stage, the opponent and the current
 * result by identity with what it put in. In one test the user loses a semi-final; in the other
 * the user starts at the final from a saved status.
 */
package tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvenix.dogefut23.tournaments.TournamentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BracketTest {

    /**
     * room() refills these, so assertSame can check that Bracket hands back the very teams put in
     * its slots.
     */
    private final GoalStats[] teams = new GoalStats[16];

    /** A room as TournamentManager opens it: keyed by the user's uid, sixteen queue entries, fifteen results. */
    private Bracket room(TournamentStatus status, int userSlot, List<MatchScore> results) {
        TournamentItem item = new TournamentItem();
        // The status set before the Bracket is built decides where it starts: WAIT_FOR_PLAYERS
        // gives stage 0, and WATCHED3 gives stage 3.
        item.status = status;
        Bracket bracket = new Bracket(item, "uid" + userSlot, "room");
        for (int i = 0; i < 16; i++) {
            teams[i] = new GoalStats();
            teams[i].uid = "uid" + i;
            teams[i].teamName = "Club " + i;
            bracket.setSlot(i, teams[i]);
        }
        assertTrue(bracket.isFull());
        bracket.setResults(results);
        return bracket;
    }

    /**
     * Fifteen results, 8 + 4 + 2 + 1, each 2–0, so the first team of every pair wins, and that is
     * always the lower slot.
     */
    private static List<MatchScore> homeWins() {
        List<MatchScore> results = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            results.add(new MatchScore(2, 0));
        }
        return results;
    }

    @Test
    public void userPlaysEachRoundAgainstTheNeighbourUntilKnockedOut() {
        List<MatchScore> results = homeWins();
        results.set(2, new MatchScore(1, 2));        // slot 5 (away) beats slot 4
        results.set(9, new MatchScore(1, 1, 5, 4));  // quarter-final won on penalties at home
        // Index 2 is the first-round pair of slots 4 and 5, index 9 the quarter-final of pairs 2
        // and 3, and index 12 the top semi-final.
        Bracket bracket = room(TournamentStatus.WAIT_FOR_PLAYERS, 5, results);

        assertSame(teams[5], bracket.getUserSlot());
        assertSame(teams[4], bracket.getCurrentOpponent());
        assertFalse(bracket.isUserPlaying());
        assertSame(results.get(2), bracket.getCurrentResult());

        bracket.advance();
        assertEquals(1, bracket.getStage());
        assertSame(teams[6], bracket.getCurrentOpponent());
        assertTrue(bracket.isUserPlaying());
        assertSame(results.get(9), bracket.getCurrentResult());

        bracket.advance();
        // Slot 0 wins pair 0 and quarter-final 8 at home, and is home in semi-final 12, where its
        // 2–0 knocks the user out.
        assertSame(teams[0], bracket.getCurrentOpponent());
        assertSame(results.get(12), bracket.getCurrentResult());

        // Semi-final lost: the user is out, the tournament is over for them.
        bracket.advance();
        // A defeat moves the stage from 2 straight to 4, the same stage a champion reaches.
        assertEquals(4, bracket.getStage());
        assertNull(bracket.getCurrentOpponent());
        assertFalse(bracket.isUserChampion());
    }

    @Test
    public void reopenedRoomResumesAtItsStatusAndTheFinalCrownsTheUser() {
        Bracket bracket = room(TournamentStatus.WATCHED3, 0, homeWins());
        assertEquals(3, bracket.getStage());
        assertSame(teams[8], bracket.getCurrentOpponent());
        assertSame(bracket.getResults().finalMatch, bracket.getCurrentResult());
        bracket.advance();
        assertEquals(4, bracket.getStage());
        assertTrue(bracket.isUserChampion());
    }
}
