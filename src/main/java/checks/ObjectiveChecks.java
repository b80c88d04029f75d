/*
 * Static scoring predicates used as objective checks, where int results are either 1/0 flags or
 * counts. Checks taking an ActionContext test its runtime type first and return 0 for any other
 * event. Checks taking (Lineup, MatchType, MatchStats) have the MatchRule parameter list. The goal
 * counters walk every minute's events in a MatchEvent's stats and count home goals by the scorer's
 * position group. The three boolean helpers scan lineup slots 0–10 and back LeagueRule,
 * SameClubRule and SameNationRule.
 */
package checks;

import app.cards.Player;
import app.draft.Lineup;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;

import match.simulation.MatchStats;
import match.simulation.MinuteEvents;

import java.util.List;

/**
 * Predefined objective checks.
 */
public class ObjectiveChecks {

    /**
     * Scores 1 only for a FRIENDLY the home side leads, with at least two silver cards of the
     * three listed types in slots 0–10. The method returns 0 at the first empty slot even if
     * enough silvers were already counted, e.g. three silvers in slots 0–2 with slot 5 empty
     * scores 0.
     */
    public static int isFriendlyWithSilverPlayers(Lineup lineup, MatchType type, MatchStats res) {
        if (type == MatchType.FRIENDLY) {
            if (res.isHomeLeading()) {
                int count = 0;
                for (int i = 0; i < 11; i++) {
                    Player p = lineup.getPlayer(i);
                    if (p == null) return 0;
                    if (p.getCardType() == CardType.NONRARE_SILVER || p.getCardType() == CardType.RARE_SILVER || p.getCardType() == CardType.TOTW_SILVER) {
                        count++;
                    }
                }
                return count >= 2 ? 1 : 0;
            }
        }
        return 0;
    }

    /**
     * The count must be exactly 3, so counts of 2 or 4 score 0.
     */
    public static int isRedCard(ActionContext ctx) {
        if (ctx instanceof CardEvent) {
            CardEvent e = (CardEvent) ctx;
            return e.cards == 3 ? 1 : 0;
        }
        return 0;
    }

    public static int isLineupEvent(ActionContext ctx) {
        return ctx instanceof LineupEvent ? 1 : 0;
    }

    public static int isRewardEvent(ActionContext ctx) {
        return ctx instanceof RewardEvent ? 1 : 0;
    }

    /**
     * Counts home goals over all minutes whose scorer position passes Lineup.isInGroupOne,
     * skipping away goals; e.g. two such home goals plus one away goal give 2.
     */
    public static int countDefenderGoals(ActionContext ctx) {
        int count = 0;
        if (ctx instanceof MatchEvent) {
            MatchEvent e = (MatchEvent) ctx;
            List<MinuteEvents> events = e.state.minutes;
            for (MinuteEvents minute : events) {
                for (match.simulation.MatchEvent ev : minute.events) {
                    if (ev.home && ev.type == MatchEventType.GOAL) {
                        if (Lineup.isInGroupOne(ev.player.getPosition())) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Same walk as countDefenderGoals, but it counts scorers whose position passes isInGroupTwo.
     */
    public static int countMidfielderGoals(ActionContext ctx) {
        int count = 0;
        if (ctx instanceof MatchEvent) {
            MatchEvent e = (MatchEvent) ctx;
            List<MinuteEvents> events = e.state.minutes;
            for (MinuteEvents minute : events) {
                for (match.simulation.MatchEvent ev : minute.events) {
                    if (ev.home && ev.type == MatchEventType.GOAL) {
                        if (Lineup.isInGroupTwo(ev.player.getPosition())) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * The threshold is inclusive, so 10 goals scores 1 and 9 scores 0.
     */
    public static int isTenOrMore(ActionContext ctx) {
        if (ctx instanceof GoalEvent) {
            GoalEvent event = (GoalEvent) ctx;
            return event.goals >= 10 ? 1 : 0;
        }
        return 0;
    }

    /**
     * Same walk as countDefenderGoals, but it counts scorers whose position passes isInGroupThree.
     */
    public static int countForwardGoals(ActionContext ctx) {
        int count = 0;
        if (ctx instanceof MatchEvent) {
            MatchEvent e = (MatchEvent) ctx;
            List<MinuteEvents> events = e.state.minutes;
            for (MinuteEvents minute : events) {
                for (match.simulation.MatchEvent ev : minute.events) {
                    if (ev.home && ev.type == MatchEventType.GOAL) {
                        if (Lineup.isInGroupThree(ev.player.getPosition())) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Any homeGoals above zero scores, whatever the opponent scored.
     */
    public static int isDraftWinning(Lineup _s, MatchType t, MatchStats res) {
        return t == MatchType.DRAFT_OFFLINE && res.homeGoals > 0 ? 1 : 0;
    }

    /**
     * Accepts both champions match types, and it also needs only homeGoals above zero.
     */
    public static int isFutChampionsWinning(Lineup _s, MatchType t, MatchStats res) {
        return (t == MatchType.FUT_CHAMPIONS_OFFLINE || t == MatchType.FUT_CHAMPIONS_ONLINE) && res.homeGoals > 0 ? 1 : 0;
    }

    public static int isFriendlyWinning(Lineup _s, MatchType t, MatchStats res) {
        return t == MatchType.FRIENDLY && res.homeGoals > 0 ? 1 : 0;
    }

    /**
     * The stats are not read, so every TOURNAMENT match scores 1.
     */
    public static int isTournament(Lineup _s, MatchType t, MatchStats _res) {
        return t == MatchType.TOURNAMENT ? 1 : 0;
    }

    public static int isObjectEvent(ActionContext ctx) {
        return ctx instanceof ObjectEvent ? 1 : 0;
    }

    /**
     * Stops at the first empty slot, so players after a gap are never checked, and an empty slot 0
     * returns false.
     */
    public static boolean anyInLeague(Lineup s, int leagueId) {
        for (int i = 0; i < 11; i++) {
            if (s.getPlayer(i) == null) break;
            if (s.getPlayer(i).getLeagueId() == leagueId) return true;
        }
        return false;
    }

    /**
     * Needs all 11 slots filled with players of the club, so any empty slot fails the check.
     */
    public static boolean allSameClub(Lineup s, int clubId) {
        for (int i = 0; i < 11; i++) {
            if (s.getPlayer(i) == null) return false;
            if (s.getPlayer(i).getClubId() != clubId) return false;
        }
        return true;
    }

    /**
     * Same rule as allSameClub, applied to nation ids.
     */
    public static boolean allSameNation(Lineup s, int nationId) {
        for (int i = 0; i < 11; i++) {
            if (s.getPlayer(i) == null) return false;
            if (s.getPlayer(i).getNationId() != nationId) return false;
        }
        return true;
    }

    /**
     * Any FoulEvent scores 1, including one with zero fouls.
     */
    public static int isFoulEvent(ActionContext ctx) {
        if (ctx instanceof FoulEvent) {
            FoulEvent event = (FoulEvent) ctx;
            return 1;
        }
        return 0;
    }

    /**
     * Only a true flag scores, so a FlagEvent holding false scores 0.
     */
    public static int isFlagEvent(ActionContext ctx) {
        if (ctx instanceof FlagEvent) {
            FlagEvent event = (FlagEvent) ctx;
            return event.flag ? 1 : 0;
        }
        return 0;
    }

    /**
     * Returns 1 at the first home goal whose scorer position is exactly "RW" or "LW". The
     * comparison is case-sensitive, and a null position does not match.
     */
    public static int hasWingGoal(ActionContext ctx) {
        if (ctx instanceof MatchEvent) {
            MatchEvent e = (MatchEvent) ctx;
            List<MinuteEvents> events = e.state.minutes;
            for (MinuteEvents minute : events) {
                for (match.simulation.MatchEvent ev : minute.events) {
                    if (ev.home && ev.type == MatchEventType.GOAL) {
                        String pos = ev.player.getPosition();
                        if ("RW".equals(pos) || "LW".equals(pos)) {
                            return 1;
                        }
                    }
                }
            }
        }
        return 0;
    }
}
