/*
 * Contract through which match code reads its context: knockout or not, home or away, goal,
 * chemistry and rating maps, lineups and per-player MinuteEvents, injury checks, and eligible
 * players for an event. It also writes to a formation slot.
 */
package com.solvenix.dogefut23.match;

import com.solvenix.dogefut23.championsleague.TeamStats;

import java.util.List;
import java.util.Map;

import app.cards.Player;
import app.draft.Lineup;
import match.simulation.MatchEvent;
import match.simulation.MatchStats;
import match.simulation.MinuteEvents;

public interface MatchHost {
    boolean isKnockout();
    boolean isHomeMatch();

    Map<Integer, Integer> getGoalCounts();

    MatchStats getStatsSource();

    Player getTeamLineup(boolean b);

    Map<Integer, TeamStats> getPlayerRatings(boolean b);

    Map<Integer, Integer> getTeamChemistry();
    MinuteEvents getPlayer(boolean home, int lineupIndex);
    MinuteEvents getPlayerAt(int index);
    List<Integer> getEligiblePlayers(boolean home, MatchEvent matchEvent, Integer excludeIndex);
    boolean isPlayerInjured(int i);
    void setFormationSlot(int replacedIndex, int outIndex, Lineup lineup);
}
