/*
 * Runs MatchSimulator on synthetic squads over many seeds and checks what MatchStats shows. Goal
 * events agree with the score, a knockout never ends level, and minutes run in order up to 120.
 * Per-player stats from PlayerStatsBuilder add up to the card and injury events, and a regular
 * match reproduces a given MatchScore. A squad rated 88 must beat one rated 72 more than twice as
 * often as it loses. Each seed is one simulated match; count is the shared helper that tallies
 * events of one type and side across all minutes.
 */
package match.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cards.Player;
import app.cards.PlayerCard;
import com.solvenix.dogefut23.championsleague.PlayerStatsBuilder;
import com.solvenix.dogefut23.championsleague.TeamStats;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tournament.MatchScore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchSimulatorTest {

    /**
     * One position per player slot of an eleven-man 4-3-3, read by index both for the cards and
     * for the Squad.
     */
    private static final String[] POSITIONS = {"GK", "LB", "CB", "CB", "RB", "CM", "CDM", "CAM", "LW", "RW", "ST"};

    /** Eleven cards of one rating in a 4-3-3; the line strength is their rating. */
    private static Squad squad(int firstId, int rating) {
        Player[] players = new Player[11];
        for (int i = 0; i < 11; i++) {
            // Ids start at firstId, so home (1 to 11) and away (100 to 110) never share a player
            // id.
            players[i] = new PlayerCard(firstId + i, firstId + i, firstId + i, 1, 1, rating, POSITIONS[i], 1,
                    "P" + i, null, "", "", false, rating, rating, rating, rating, rating, rating);
        }
        // Every slot rating and the line strength return the single rating, so only that number
        // separates two squads.
        return new Squad() {
            public String getPositionAt(int i) { return POSITIONS[i]; }
            public int getRatingAt(int i) { return rating; }
            public Player getPlayerAt(int i) { return players[i]; }
            public int getLineStrength() { return rating; }
        };
    }

    /**
     * Tallies one side's events of one type; an injury adds its duration instead of 1, so an
     * injury lasting 3 counts 3, matching how injured totals are compared below.
     */
    private static int count(MatchStats stats, MatchEventType type, boolean home) {
        int n = 0;
        for (MinuteEvents minute : stats.minutes) {
            for (MatchEvent event : minute.events) {
                if (event.type == type && event.home == home) {
                    n += type == MatchEventType.INJURY ? event.duration : 1;
                }
            }
        }
        return n;
    }

    @Test
    public void scoreIsTheGoalsAmongTheEventsAndAKnockoutHasAWinner() {
        for (long seed = 1; seed <= 40; seed++) {
            // Near-equal ratings of 80 and 79 make level scores likely, and the knockout must
            // still break them.
            MatchStats stats = new MatchSimulator(squad(1, 80), squad(100, 79), seed, "Home", "Away").simulateKnockout(false);
            assertEquals(stats.homeGoals, count(stats, MatchEventType.GOAL, true));
            assertEquals(stats.awayGoals, count(stats, MatchEventType.GOAL, false));
            // A knockout always has a winner, so the totals never match.
            assertNotEquals(stats.homeGoals, stats.awayGoals);
            int last = 0;
            for (MinuteEvents minute : stats.minutes) {
                // Minutes never go backwards and stay within 120, which leaves room for extra
                // time.
                assertTrue(minute.minute >= last && minute.minute <= 120);
                last = minute.minute;
            }
        }
    }

    @Test
    public void eachSidesPlayerStatsAddUpToItsEvents() {
        for (long seed = 1; seed <= 40; seed++) {
            MatchStats stats = new MatchSimulator(squad(1, 80), squad(100, 80), seed, "Home", "Away").simulateKnockout(false);
            for (boolean home : new boolean[]{true, false}) {
                int yellows = 0, reds = 0, injured = 0;
                // Player stats reuse TeamStats: wins carries yellow cards, draws red cards and
                // losses injuries, as the sums below read them.
                for (TeamStats player : PlayerStatsBuilder.buildPlayerStats(stats.minutes, home).values()) {
                    yellows += player.wins;
                    reds += player.draws;
                    injured += player.losses;
                }
                assertEquals(count(stats, MatchEventType.YELLOW_CARD, home), yellows);
                assertEquals(count(stats, MatchEventType.RED_CARD, home)
                        + stats.getSecondYellowsBefore(home, null, null).size(), reds);
                assertEquals(count(stats, MatchEventType.INJURY, home), injured);
            }
        }
        // The regular match is given its final score of 3 to 1, and the goal events must reproduce
        // it.
        MatchStats regular = new MatchSimulator(squad(1, 80), squad(100, 80), 7, "Home", "Away").simulateRegular(new MatchScore(3, 1));
        assertEquals(3, count(regular, MatchEventType.GOAL, true));
        assertEquals(1, count(regular, MatchEventType.GOAL, false));
    }

    @Test
    public void aStrongerSquadWinsMoreOften() {
        int strongWins = 0;
        int weakWins = 0;
        for (long seed = 1; seed <= 60; seed++) {
            MatchStats stats = new MatchSimulator(squad(1, 88), squad(100, 72), seed, "Strong", "Weak").simulateKnockout(true);
            if (stats.homeGoals > stats.awayGoals) {
                strongWins++;
            } else if (stats.awayGoals > stats.homeGoals) {
                weakWins++;
            }
        }
        // Draws count for neither side; for example, 40 wins against 19 passes and 40 against 20
        // fails. The message prints both tallies.
        assertTrue(strongWins + " against " + weakWins, strongWins > 2 * weakWins);
    }
}
