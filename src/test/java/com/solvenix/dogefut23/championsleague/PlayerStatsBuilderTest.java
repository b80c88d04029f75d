/*
 * Checks that buildPlayerStats reads one side's card and injury events from a list of minutes and
 * returns a map from card id to TeamStats, with that type's fields used as counters. event builds
 * a MatchEvent whose player carries only a card id, plus the side, penalty flag and duration.
 */
package com.solvenix.dogefut23.championsleague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.cards.Player;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import match.simulation.MatchEvent;
import match.simulation.MinuteEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerStatsBuilderTest {

    private static MatchEvent event(MatchEventType type, int id, boolean home, boolean penalty, int duration) {
        MatchEvent e = new MatchEvent(type);
        // An anonymous Player subclass whose initializer sets cardId, the key the builder's map
        // uses.
        e.player = new Player() {{ cardId = id; }};
        e.home = home;
        e.penalty = penalty;
        e.duration = duration;
        return e;
    }

    @Test
    public void cardsAndInjuriesAreCountedForOneSide() {
        MinuteEvents minute = new MinuteEvents();
        minute.addEvent(event(MatchEventType.YELLOW_CARD, 7, true, false, 0));
        minute.addEvent(event(MatchEventType.YELLOW_CARD, 9, true, true, 0)); // second yellow: sent off too
        minute.addEvent(event(MatchEventType.INJURY, 7, true, false, 2));
        minute.addEvent(event(MatchEventType.RED_CARD, 4, false, false, 0));

        // true keeps the home side's events only, so the away red card for card 4 adds no entry.
        Map<Integer, TeamStats> home = PlayerStatsBuilder.buildPlayerStats(Arrays.asList(minute), true);
        // For card 7, points equal its id 7, wins count its one yellow, draws stay 0, and losses
        // take the injury's duration, 2.
        assertEquals(7, home.get(7).points);
        assertEquals(1, home.get(7).wins);
        assertEquals(0, home.get(7).draws);
        assertEquals(2, home.get(7).losses);
        // Card 9's yellow carries the penalty flag, so it counts once in wins and once in draws.
        assertEquals(1, home.get(9).wins);
        assertEquals(1, home.get(9).draws);
        assertFalse(home.containsKey(4));
    }
}
