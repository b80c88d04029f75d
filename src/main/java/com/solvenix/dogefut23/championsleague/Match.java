/*
 * Holds one fixture between two teams: its score, an optional shoot-out score, a matchday stage
 * and a copy of the simulated minute-by-minute events. setResult marks the match finished and
 * stores its goals and events. The points, result-code and winner getters derive everything from
 * the stored goals, and Group reads them only once isFinished is true. getGoals and
 * buildPlayerStats turn the event list into goal rows and per-player counters.
 */
package com.solvenix.dogefut23.championsleague;

import com.solvenix.dogefut23.simulation.engine.MatchEventType;

import match.simulation.MatchEvent;
import match.simulation.MinuteEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Match {

    private int group;
    private Team home, away;
    private int homeGoals, awayGoals;
    private boolean hasPenalties;
    private boolean finished;
    private int homePenalties, awayPenalties;
    private int stage;
    private List<MinuteEvents> events;

    public Match(Team h, Team a) {
        finished = false;
        homeGoals = 0;
        awayGoals = 0;
        hasPenalties = false;
        homePenalties = 0;
        awayPenalties = 0;
        home = h;
        away = a;
    }

    /**
     * Counts per player for one side only and skips events without a player. A YELLOW_CARD adds
     * one to wins and, when its penalty flag is set, falls through to add one to draws as well; a
     * RED_CARD adds one to draws; an INJURY adds its duration to losses. For example, two yellow
     * events, one of them flagged, give wins 2 and draws 1.
     */
    public static Map<Integer, TeamStats> buildPlayerStats(List<MinuteEvents> events, boolean isHome) {
        Map<Integer, TeamStats> statsMap = new HashMap<>();

        for (MinuteEvents minuteEvents : events) {
            for (MatchEvent event : minuteEvents.events) {
                if (isHome == event.home && event.player != null) {
                    int playerId = event.player.getId();

                    if (!statsMap.containsKey(playerId)) {
                        statsMap.put(playerId, new TeamStats(playerId));
                    }

                    TeamStats stats = statsMap.get(playerId);

                    switch (event.type) {
                        case YELLOW_CARD:
                            stats.wins++;
                            if (!event.penalty) break;
                        case RED_CARD:
                            stats.draws++;
                            break;
                        case INJURY:
                            stats.losses += event.duration;
                            break;
                        default:
                            break;
                    }

                }
            }
        }
        return statsMap;
    }

    public int getGroup() {
        return group;
    }

    /**
     * Each goal becomes a BracketSlot with active as the home flag, losses as the scorer's id and
     * wins as the minute; before setResult the list is empty.
     */
    public List<BracketSlot> getGoals() {
        List<BracketSlot> goals = new ArrayList<>();

        if (events != null) {
            for (MinuteEvents minuteEvents : events) {
                for (MatchEvent event : minuteEvents.events) {
                    if (event.type == MatchEventType.GOAL) {
                        BracketSlot goal = new BracketSlot();
                        goal.active = event.home;
                        goal.losses = event.player.getId();
                        goal.wins = minuteEvents.minute;
                        goals.add(goal);
                    }
                }
            }
        }

        return goals;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    /**
     * Follows getWinner, so a draw without penalties returns home, because getWinner then returns
     * away.
     */
    public Team getLoser() {
        if (away == getWinner()) {
            return home;
        } else {
            return away;
        }
    }

    /**
     * Returns 0 for a home win, 1 for an away win and 2 for a draw; a 2-1 score gives 0.
     */
    public int getResultCode() {
        return getHomeGoals() > getAwayGoals() ? 0 : (getAwayGoals() > getHomeGoals() ? 1 : 2);
    }

    public List<MinuteEvents>  getEvents() {
        return events;
    }

    /**
     * Returns the away team's id when teamId is home's, and home's id for any other id.
     */
    public int getScoreFor(int teamId) {
        return home.id == teamId ? away.id : home.id;
    }

    public int getHomePenalties() {
        return homePenalties;
    }

    public int getAwayPenalties() {
        return awayPenalties;
    }

    /**
     * Needs setResult to have run first, since events stays null until then.
     */
    public Map<Integer, TeamStats> getPlayerStats(boolean isHome) {
        return buildPlayerStats(events, isHome);
    }

    /**
     * Gives 3 for a win, 1 for a draw and 0 for a loss, from goals alone, so a shoot-out does not
     * change points.
     */
    public int getHomePoints() {
        return getHomeGoals() > getAwayGoals() ? 3 : (getAwayGoals() > getHomeGoals() ? 0 : 1);
    }

    public int getAwayPoints() {
        return getAwayGoals() > getHomeGoals() ? 3 : (getHomeGoals() > getAwayGoals() ? 0 : 1);
    }

    public int getStage() {
        return stage;
    }

    public Team getHome() {
        return home;
    }

    public Team getAway() {
        return away;
    }

    /**
     * Once a penalty score is set it decides the winner; level penalties, or level goals without
     * penalties, fall to away.
     */
    public Team getWinner() {
        if (hasPenalties) {
            return homePenalties > awayPenalties ? home : away;
        } else {
            return homeGoals > awayGoals ? home : away;
        }
    }

    public boolean isDraw() {
        return getHomeGoals() == getAwayGoals();
    }

    public boolean involves(int teamId) {
        return home.id == teamId || away.id == teamId;
    }

    public boolean hasPenalties() {
        return hasPenalties;
    }

    public void setStage(int s) {
        stage = s;
    }

    public void setPenaltyScore(int h, int a) {
        homePenalties = h;
        awayPenalties = a;
        hasPenalties = true;
    }

    /**
     * Builds new MinuteEvents and MatchEvent objects instead of keeping simEvents, so later
     * changes to those lists don't reach this match, though player references are shared. With
     * invert true, every home flag is flipped, which swaps the side each event counts for in
     * getGoals and getPlayerStats.
     */
    public void setResult(int h, int a, List<MinuteEvents> simEvents, boolean invert) {
        finished = true;
        homeGoals = h;
        awayGoals = a;

        List<MinuteEvents> newEvents = new ArrayList<>();

        for (MinuteEvents mte: simEvents) {
            MinuteEvents e = new MinuteEvents();
            e.minute = mte.minute;
            for (MatchEvent mte2: mte.events) {
                MatchEvent me2;

                me2 = new MatchEvent(mte2.type);
                me2.player = mte2.player;
                me2.assistPlayer = mte2.assistPlayer;
                me2.penalty = mte2.penalty;
                me2.duration = mte2.duration;
                me2.goalType = mte2.goalType;
                me2.home = invert ? !mte2.home : mte2.home;

                e.addEvent(me2);
            }
            newEvents.add(e);
        }

        events = newEvents;
    }

    public boolean isFinished() {
        return finished;
    }
}
