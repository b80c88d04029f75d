/*
 * Tests the objective checks that turn a posted game event into a score of 0 or 1 (or a goal
 * count). Lineup rules read the lineup, the match type and the home/away goals of a MatchStats.
 * The scorers wrap rules, or count match types and home goals. Event checks look only at their own
 * event class. Helpers build an eleven-player lineup, a result with an empty minute list, and a
 * MatchEvent carrying all three.
 */
package checks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.cards.CardSet;
import app.cards.PlayerCard;
import app.draft.Lineup;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import match.simulation.MatchStats;
import match.simulation.MinuteEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectiveChecksTest {

    /**
     * Nation and league are set per card; rating is always 80 and the six stats 70.
     */
    private static PlayerCard card(int id, int nation, int league, int club, CardType type, String position) {
        return new PlayerCard(id, 0, id, nation, league, 80, position, club, "p" + id, type, "", "", false,
                70, 70, 70, 70, 70, 70);
    }

    /** Eleven players of nation 7, league 13 and club 5; two of them silver. */
    private static Lineup eleven() {
        // An empty CardSet gives a lineup with no slot positions; these rules read only the
        // players' nation, league, club and type.
        Lineup lineup = new Lineup(new CardSet(), false);
        for (int i = 0; i < 11; i++) {
            lineup.setPlayer(i, card(i + 1, 7, 13, 5, i < 2 ? CardType.RARE_SILVER : CardType.RARE_GOLD, "CB"));
        }
        return lineup;
    }

    private static MatchStats result(int home, int away) {
        MatchStats stats = new MatchStats();
        stats.homeGoals = home;
        stats.awayGoals = away;
        // hasWingGoal walks minutes, so the list must exist even when empty.
        stats.minutes = new ArrayList<>();
        return stats;
    }

    private static MatchEvent posted(MatchType type, Lineup lineup, MatchStats result) {
        MatchEvent event = new MatchEvent();
        event.type = type;
        event.squad = lineup;
        event.state = result;
        return event;
    }

    @Test
    public void clubAndNationRulesNeedAFullLeadingLineupOfOneSide() {
        Lineup lineup = eleven();
        // RuleScorer passes the event's lineup, type and result to the rule: all eleven of club 5
        // in a 2-1 friendly scores 1.
        assertEquals(1, new RuleScorer(new SameClubRule(MatchType.FRIENDLY, 5)).score(posted(MatchType.FRIENDLY, lineup, result(2, 1))));
        assertEquals(1, new SameNationRule(MatchType.FRIENDLY, 7).evaluate(lineup, MatchType.FRIENDLY, result(1, 0)));
        // A 1-1 draw scores 0, so the side must lead and not just avoid losing.
        assertEquals(0, new SameClubRule(MatchType.FRIENDLY, 5).evaluate(lineup, MatchType.FRIENDLY, result(1, 1)));
        // The rule is for friendlies; a tournament match scores 0 even with a win.
        assertEquals(0, new SameClubRule(MatchType.FRIENDLY, 5).evaluate(lineup, MatchType.TOURNAMENT, result(2, 0)));
        assertEquals(0, new SameNationRule(MatchType.FRIENDLY, 8).evaluate(lineup, MatchType.FRIENDLY, result(2, 0)));
        // One club-6 player in slot 10 breaks the club rule.
        lineup.setPlayer(10, card(50, 7, 13, 6, CardType.RARE_GOLD, "CB"));
        assertEquals(0, new SameClubRule(MatchType.FRIENDLY, 5).evaluate(lineup, MatchType.FRIENDLY, result(2, 0)));
        lineup.removePlayer(10);
        // With slot 10 empty the ten remaining nation-7 players are not enough: the lineup must be
        // full.
        assertEquals(0, new SameNationRule(MatchType.FRIENDLY, 7).evaluate(lineup, MatchType.FRIENDLY, result(2, 0)));
    }

    @Test
    public void leagueRuleIgnoresTheResultAndNeedsOnePlayerBeforeTheFirstGap() {
        Lineup lineup = new Lineup(new CardSet(), false);
        // Slot 1 is left empty, so slot 0 comes before the first gap and slot 2 after it.
        lineup.setPlayer(0, card(1, 7, 13, 5, CardType.RARE_GOLD, "CB"));
        lineup.setPlayer(2, card(2, 7, 14, 5, CardType.RARE_GOLD, "CB"));

        // League 13 is in slot 0 and scores 1 even in a 0-3 loss, so the result is ignored.
        assertEquals(1, new LeagueRule(MatchType.FRIENDLY, 13).evaluate(lineup, MatchType.FRIENDLY, result(0, 3)));
        // League 14 only appears after the gap in slot 1, so it scores 0.
        assertEquals(0, new LeagueRule(MatchType.FRIENDLY, 14).evaluate(lineup, MatchType.FRIENDLY, result(3, 0)));
        assertEquals(0, new LeagueRule(MatchType.FRIENDLY, 13).evaluate(lineup, MatchType.DRAFT_OFFLINE, result(3, 0)));
    }

    @Test
    public void silverSelectionNeedsTwoSilversInALeadingFriendly() {
        Lineup lineup = eleven();
        // eleven() puts silvers in slots 0 and 1; a 1-0 friendly scores 1 and a 0-0 draw 0.
        assertEquals(1, ObjectiveChecks.isFriendlyWithSilverPlayers(lineup, MatchType.FRIENDLY, result(1, 0)));
        assertEquals(0, ObjectiveChecks.isFriendlyWithSilverPlayers(lineup, MatchType.FRIENDLY, result(0, 0)));
        lineup.setPlayer(1, card(60, 7, 13, 5, CardType.RARE_GOLD, "CB"));
        // Swapping slot 1 for a gold leaves one silver, which is not enough.
        assertEquals(0, ObjectiveChecks.isFriendlyWithSilverPlayers(lineup, MatchType.FRIENDLY, result(1, 0)));
    }

    @Test
    public void matchScorersCountByTypeAndHomeGoals() {
        MatchEvent won = posted(MatchType.FRIENDLY, eleven(), result(3, 1));
        // MatchTypeCounter gives 1 per event whose type is in its list.
        assertEquals(1, new MatchTypeCounter(Arrays.asList(MatchType.FRIENDLY, MatchType.TOURNAMENT)).score(won));
        // MatchTypeGoalScorer scores the home goals, 3 of the 3-1, for a matching type.
        assertEquals(3, new MatchTypeGoalScorer(Collections.singletonList(MatchType.FRIENDLY)).score(won));
        assertEquals(0, new MatchTypeGoalScorer(Collections.singletonList(MatchType.TOURNAMENT)).score(won));
        // Non-match events, a GoalEvent here and a LineupEvent below, score 0 in match-based
        // scorers.
        assertEquals(0, new MatchTypeCounter(Collections.singletonList(MatchType.FRIENDLY)).score(new GoalEvent()));
        assertEquals(0, new RuleScorer(new SameClubRule(MatchType.FRIENDLY, 5)).score(new LineupEvent()));
        // These two checks accept a null lineup, reading only the type and the result.
        assertEquals(1, ObjectiveChecks.isFutChampionsWinning(null, MatchType.FUT_CHAMPIONS_ONLINE, result(1, 3)));
        assertEquals(0, ObjectiveChecks.isDraftWinning(null, MatchType.DRAFT_OFFLINE, result(0, 0)));
    }

    @Test
    public void wingGoalCountsOnlyAHomeGoalFromAWinger() {
        MatchStats stats = result(1, 1);
        MinuteEvents minute = new MinuteEvents();
        // A GOAL event with home left false is an away goal, so its LW scorer does not count.
        match.simulation.MatchEvent awayGoal = new match.simulation.MatchEvent(MatchEventType.GOAL);
        awayGoal.player = card(1, 7, 13, 5, CardType.RARE_GOLD, "LW");
        match.simulation.MatchEvent homeGoal = new match.simulation.MatchEvent(MatchEventType.GOAL);
        homeGoal.home = true;
        homeGoal.player = card(2, 7, 13, 5, CardType.RARE_GOLD, "ST");
        minute.events.addAll(Arrays.asList(awayGoal, homeGoal));
        stats.minutes.add(minute);
        // The only home goal comes from an ST, so the score is 0.
        assertEquals(0, ObjectiveChecks.hasWingGoal(posted(MatchType.FRIENDLY, null, stats)));

        // The same home goal from an RW now counts.
        homeGoal.player = card(2, 7, 13, 5, CardType.RARE_GOLD, "RW");
        assertEquals(1, ObjectiveChecks.hasWingGoal(posted(MatchType.FRIENDLY, null, stats)));
    }

    @Test
    public void eventChecksScoreTheirOwnEventKindOnly() {
        CardEvent cards = new CardEvent();
        cards.cards = 3;
        GoalEvent goals = new GoalEvent();
        goals.goals = 10;
        FlagEvent flag = new FlagEvent();
        // Each check takes the bare event: three cards count as a red card, and ten goals meet
        // isTenOrMore.
        assertEquals(1, ObjectiveChecks.isRedCard(cards));
        assertEquals(1, ObjectiveChecks.isTenOrMore(goals));
        // A CardEvent given to the goal check scores 0, since each check scores only its own event
        // kind.
        assertEquals(0, ObjectiveChecks.isTenOrMore(cards));
        // A FlagEvent scores 0 until its flag is set.
        assertEquals(0, ObjectiveChecks.isFlagEvent(flag));
        flag.flag = true;
        assertEquals(1, ObjectiveChecks.isFlagEvent(flag));
        assertEquals(1, ObjectiveChecks.isFoulEvent(new FoulEvent()));
        assertEquals(0, ObjectiveChecks.isRewardEvent(new LineupEvent()));
    }
}
