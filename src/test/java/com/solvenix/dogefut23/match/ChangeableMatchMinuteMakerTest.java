/*
 * Plays ChangeableMatchMinuteMaker minute by minute between two lineups built by lineup and card,
 * and checks the events it produces. The first test runs minutes 1 to 120 for thirty seeds. It
 * checks that every event's player is the same object found in the side the event names, that a
 * sent-off player never appears again, and that interactive situations alternate home and away,
 * eight in all with six before minute 90 and no goals. The second test checks the order of penalty
 * takers and a substitution passed in through setFormationSlot.
 */
package com.solvenix.dogefut23.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cards.CardSet;
import app.cards.Player;
import app.cards.PlayerCard;
import app.cards.SlotLink;
import app.draft.Lineup;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import match.simulation.MatchEvent;
import match.simulation.MinuteEvents;

/** The interactive match: the minutes, situations, cards and substitutions the match screen plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeableMatchMinuteMakerTest {

    /**
     * Positions by slot 0 to 10, with CB used twice.
     */
    private static final String[] POSITIONS = {"GK", "LB", "CB", "CB", "RB", "CM", "CDM", "CAM", "LW", "RW", "ST"};

    /** Eleven players, ids firstId.., the shooting rising with the slot. */
    private static Lineup lineup(int firstId) {
        // The lineup draws its slots' positions from the set's links, so the link list is created
        // before slots are added.
        CardSet set = new CardSet();
        set.links = new ArrayList<>();
        Lineup lineup = new Lineup(set, false);
        for (int i = 0; i < 11; i++) {
            SlotLink link = new SlotLink();
            link.slot = i;
            link.position = POSITIONS[i];
            set.links.add(link);
            // Shooting rises from 60 to 70 with the slot, so slot 10 (ST) is the best shooter and
            // slot 0 the worst.
            lineup.setPlayer(i, card(firstId + i, POSITIONS[i], 60 + i));
        }
        return lineup;
    }

    private static PlayerCard card(int id, String position, int shooting) {
        return new PlayerCard(id, id, id, 1, 1, 80, position, 1, "P" + id, CardType.RARE_GOLD, "", "", false,
                80, 80, 80, shooting, 80, 80);
    }

    private static List<MinuteEvents> play(ChangeableMatchMinuteMaker maker, int from, int to) {
        List<MinuteEvents> minutes = new ArrayList<>();
        for (int minute = from; minute <= to; minute++) {
            // Each call returns the events of the minute asked for, and minutes are asked for in
            // order.
            minutes.add(maker.getPlayerAt(minute));
        }
        return minutes;
    }

    @Test
    public void situationsAlternateBetweenTheSidesAndNoSentOffPlayerActsAgain() {
        // Thirty seeds make the checks hold over many random streams, not one lucky run.
        for (long seed = 1; seed <= 30; seed++) {
            Lineup home = lineup(1);
            Lineup away = lineup(100);
            ChangeableMatchMinuteMaker maker = new ChangeableMatchMinuteMaker(home, away, new HashMap<>(), new HashMap<>(), new Random(seed), false);
            List<Integer> situationMinutes = new ArrayList<>();
            Set<Integer> sentOff = new HashSet<>();
            boolean nextHome = true;
            for (MinuteEvents minute : play(maker, 1, 120)) {
                for (MatchEvent event : minute.events) {
                    assertNotNull(event.player);
                    // assertSame requires the event's player to be the very object in the lineup
                    // named by event.home, not a copy found by id.
                    assertSame(event.player, (event.home ? home : away).findPlayerById(event.player.getId()));
                    assertFalse("seed " + seed + ": a sent-off player acts", sentOff.contains(event.player.getId()));
                    if (event.type == MatchEventType.INTERACTIVE_SITUATION) {
                        assertEquals(nextHome, event.home);
                        nextHome = !nextHome;
                        situationMinutes.add(minute.minute);
                    } else if (event.type == MatchEventType.RED_CARD || event.type == MatchEventType.YELLOW_CARD && event.penalty) {
                        sentOff.add(event.player.getId());
                    }
                }
            }
            assertEquals(8, situationMinutes.size());
            // The sixth situation comes before minute 90 and the seventh after, so six fall in
            // normal time and two in extra time.
            assertTrue(situationMinutes.get(5) < 90 && situationMinutes.get(6) > 90);
            // Over all 120 minutes the stats source records no goals for either side.
            assertEquals(0, maker.getStatsSource().homeGoals + maker.getStatsSource().awayGoals);
        }
    }

    @Test
    public void penaltyTakersGoByShootingAndASubstituteComesOnTheNextMinute() {
        Lineup home = lineup(1);
        ChangeableMatchMinuteMaker maker = new ChangeableMatchMinuteMaker(home, lineup(100), new HashMap<>(), new HashMap<>(), new Random(3), true);
        // Away ids run 100 to 110, and takers go by falling shooting, so index 0 is 110 (shooting
        // 70) and index 1 is 109. For the home side index 11 wraps past the eleven takers back to
        // the best one, id 11.
        assertEquals(110, maker.getPenaltyTaker(false, 0).getId());
        assertEquals(109, maker.getPenaltyTaker(false, 1).getId());
        assertEquals(11, maker.getPenaltyTaker(true, 11).getId());
        // getPlayer's second argument picks the taker: home index 2 is id 9, the third-best
        // shooter at 68.
        MatchEvent kick = maker.getPlayer(true, 2).events.get(0);
        assertEquals(MatchEventType.INTERACTIVE_SITUATION, kick.type);
        assertEquals(9, kick.player.getId());

        Lineup changed = lineup(1);
        Player substitute = card(50, "ST", 99);
        changed.setPlayer(10, substitute);
        // Player 11 is replaced by card 50, which the changed lineup holds in slot 10.
        maker.setFormationSlot(11, 50, changed);
        // The change shows up in minute 1, the first minute asked for after setFormationSlot. The
        // event names the player going off, id 11.
        MatchEvent change = maker.getPlayerAt(1).events.get(0);
        assertEquals(MatchEventType.SUBSTITUTION, change.type);
        assertEquals(11, change.player.getId());
        // The substitute's shooting of 99 puts him first in the penalty order, as the very object
        // placed in the lineup.
        assertSame(substitute, maker.getPenaltyTaker(true, 0));
        // The stats source records the same substitution as the first event of its first minute.
        assertEquals(MatchEventType.SUBSTITUTION, maker.getStatsSource().minutes.get(0).events.get(0).type);
    }
}
