/*
 * Serves a MatchHost from a single MatchStats object, with the per-minute events indexed by minute
 * number at construction. Minute lookups, the extra-time flag, the stats object itself and the
 * red-card query read from that MatchStats. Lineup and slot methods either throw or do nothing,
 * and the rating, goal and chemistry maps are always new and empty.
 */
package com.solvenix.dogefut23.match;

import app.cards.Player;
import com.solvenix.dogefut23.championsleague.TeamStats;
import app.draft.Lineup;
import match.simulation.MatchEvent;
import match.simulation.MatchStats;
import match.simulation.MinuteEvents;
import text2.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamDataSource implements MatchHost {

    /**
     * Filled only in the constructor, so minutes added to the stats afterwards are not found by
     * getPlayerAt.
     */
    private Map<Integer, MinuteEvents> teamsById = new HashMap<>();
    private MatchStats teamData;

    public TeamDataSource(MatchStats teamData) {
        this.teamData = teamData;

        // If two entries share a minute, put keeps the later one in list order.
        for (MinuteEvents teamDatum : teamData.minutes) {
            teamsById.put(teamDatum.minute, teamDatum);
        }
    }

    @Override
    public Player getTeamLineup(boolean isHome) {
        // Any call ends in a RuntimeException, so callers must not ask this host for a lineup.
        throw new RuntimeException(StringDecoder.decode(
                new byte[] {}));
    }

    @Override
    public Map<Integer, TeamStats> getPlayerRatings(boolean isHome) {
        // A new empty map on each call, so changes a caller makes are not kept.
        return new HashMap<>();
    }

    @Override
    public void setFormationSlot(int slotIndex, int playerId, Lineup overrideValue) {
    }

    @Override
    public MinuteEvents getPlayer(boolean isHome, int slotIndex) {
        // Like getTeamLineup, every call throws, so slot lookups are not served by this host.
        throw new RuntimeException(StringDecoder.decode(
                new byte[] {}));
    }

    @Override public boolean isHomeMatch() {
        // Answers from the stats' extra-time flag rather than from any home or away data.
        return teamData.hasExtraTime(); }

    @Override
    public MinuteEvents getPlayerAt(int playerId) {
        // The key is a minute number from the constructor, so this gives null for any value with
        // no recorded minute.
        return teamsById.get(playerId);
    }

    @Override
    public boolean isKnockout() {
        return false;
    }

    @Override
    public Map<Integer, Integer> getGoalCounts() {
        return new HashMap<>();
    }

    @Override
    public boolean isPlayerInjured(int playerId) {
        return false;
    }

    @Override
    public Map<Integer, Integer> getTeamChemistry() {
        return new HashMap<>();
    }

    @Override
    public List<Integer> getEligiblePlayers(boolean isForFirst, MatchEvent event, Integer byId) {
        // The stats object decides which ids are returned, based on red cards before the given
        // event.
        return teamData.getRedCardsBefore(isForFirst, event, byId);
    }

    @Override
    public MatchStats getStatsSource() {
        return teamData;
    }
}
