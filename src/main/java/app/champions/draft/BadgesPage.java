/*
 * Turns a FUT champions match that the server decided into what the client shows. simulateMatch
 * walks the server's MatchMinute list once, in order, making one player-bound MatchEvent per entry
 * and grouping events by minute. matchOutcome reads only the score from the same list. Both read
 * the list from the user's side, so the user's team is always home.
 */
package app.champions.draft;

import app.activity.AppContainer;
import app.cards.CardSet;
import app.draft.Lineup;
import app.draft.LineupFactory;
import app.util.SeededRandom;
import app.util.WeightedPicker2;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;
import com.solvenix.dogefut23.simulationfirebase.model.MatchMinute;
import matchinfo.MatchResult;
import match.simulation.MatchEvent;
import match.simulation.MatchStats;
import match.simulation.MinuteEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Reads a FUT champions match that the server played: the opponent's lineup from the ids it sent,
 * and the server's minutes as a match seen from the user's side (the user is player num of the
 * match, 1 or 2; the first team is player 1), each event's player found by its card id in its side's
 * lineup (the user's is the one that the user sent). The server sends each event but not how a goal or a
 * chance came about: that is drawn from the match's seed, the one both players are given, with the
 * simulator's weights, so both see the same match; the activity's random is not drawn from.
 */
public class BadgesPage {

    /**
     * Used for both sides' squads; every lineup built here has the extended formula on.
     */
    public static Lineup buildLineup(AppContainer app, CardSet cardSet, List<Integer> squad, List<String> positions, int managerId) {
        Lineup lineup = LineupFactory.buildSquadWithChemistry(cardSet, squad, positions, app.getDealer(), true, false, null, managerId);
        lineup.setExtendedFormula(true);
        return lineup;
    }

    public static MatchStats simulateMatch(Integer num, List<MatchMinute> result, int seed, Lineup user, Lineup opponent, Random random) {
        MatchStats stats = new MatchStats();
        stats.minutes = new ArrayList<>();
        stats.playerGoals = new HashMap<>();
        stats.playerAssists = new HashMap<>();
        MinuteEvents current = null;
        // Widening the seed to long before Math.abs keeps Integer.MIN_VALUE positive. The weights
        // add to 100, so seven kinds in ten are open play.
        WeightedPicker2<MatchGoalType> kinds = new WeightedPicker2<>(new SeededRandom(Math.abs((long) seed)));
        kinds.add(70, MatchGoalType.ACTION);
        kinds.add(10, MatchGoalType.FREEKICK);
        kinds.add(10, MatchGoalType.CORNER);
        kinds.add(10, MatchGoalType.PENALTY);
        for (MatchMinute m : result) {
            MatchEvent event = new MatchEvent(MatchEventType.values()[m.type]);
            // With num 2, an entry for the second team (forFirstTeam false) counts as home. num
            // must be set, since comparing it to 1 unboxes it.
            event.home = m.forFirstTeam == (num == 1);
            event.player = (event.home ? user : opponent).findPlayerById(m.cardId);
            // Kinds are drawn in list order and only for goals and failed goals, so two clients
            // agree only when they walk the same list from the same seed.
            if (event.type == MatchEventType.GOAL || event.type == MatchEventType.FAILED_GOAL) {
                event.goalType = kinds.pick();
            }
            if (event.type == MatchEventType.GOAL) {
                if (event.home) {
                    stats.homeGoals++;
                    // Only the user's goals are counted per scorer, keyed by card id.
                    stats.playerGoals.put(m.cardId, stats.playerGoals.getOrDefault(m.cardId, 0) + 1);
                } else {
                    stats.awayGoals++;
                }
            }
            event.scoreHome = stats.homeGoals;
            event.scoreAway = stats.awayGoals;
            // A group opens whenever the minute differs from the previous entry's, so one minute's
            // entries must be adjacent to share a group.
            if (current == null || current.minute != m.minute) {
                current = new MinuteEvents();
                current.minute = m.minute;
                stats.minutes.add(current);
            }
            current.addEvent(event);
        }
        return stats;
    }

    /**
     * Counts goals as simulateMatch does, but draws nothing and builds no events.
     */
    public static MatchResult.Score matchOutcome(Integer num, List<MatchMinute> result) {
        MatchResult.Score score = new MatchResult.Score();
        for (MatchMinute m : result) {
            if (m.type == MatchEventType.GOAL.ordinal()) {
                if (m.forFirstTeam == (num == 1)) {
                    score.home++;
                } else {
                    score.away++;
                }
            }
        }
        return score;
    }
}
