/*
 * Checks a knockout match that the user played as the away side. It covers a 1-1 draw settled on
 * penalties, the winner and loser that follow, the home points, and how the user's goal event is
 * stored.
 */
package com.solvenix.dogefut23.championsleague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.cards.Player;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import match.simulation.MatchEvent;
import match.simulation.MinuteEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MatchTest {

    @Test
    public void knockoutDrawGoesToThePenaltiesAndAnAwayUsersGoalsCountForTheAwaySide() {
        Team home = new Team("H", "Home", 1), away = new Team("A", "Away", 2);
        Match match = new Match(home, away);
        MinuteEvents minute = new MinuteEvents();
        minute.minute = 88;
        MatchEvent goal = new MatchEvent(MatchEventType.GOAL);
        goal.player = new Player() {{ cardId = 9; }};
        goal.home = true; // the user's side in the user's own simulation
        minute.addEvent(goal);

        match.setResult(1, 1, Collections.singletonList(minute), true); // the user played away
        // Penalties end 4-5, so the away side goes through even though the match itself was drawn.
        match.setPenaltyScore(4, 5);

        assertSame(away, match.getWinner());
        assertSame(home, match.getLoser());
        // The drawn match still gives the home side 1 point.
        assertEquals(1, match.getHomePoints());
        // The goal is stored as a BracketSlot. The event was marked home from the user's own point
        // of view, but the flag passed to setResult says the user played away, so active is false
        // for the away side. losses holds the card id, 9, and wins holds the minute, 88.
        BracketSlot scored = match.getGoals().get(0);
        assertFalse(scored.active);
        assertEquals(9, scored.losses);
        assertEquals(88, scored.wins);
        assertEquals(home.id, match.getScoreFor(away.id)); // the opponent of a team
    }
}
