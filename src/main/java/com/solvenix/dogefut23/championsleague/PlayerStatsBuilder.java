/*
 * Delegates straight to Match.buildPlayerStats with the same arguments, so both return the same
 * map for the same minutes and side.
 */
package com.solvenix.dogefut23.championsleague;

import match.simulation.MinuteEvents;

import java.util.List;
import java.util.Map;

/** A side's {@link TeamStats} by player, from the minutes of a match (the rule is {@link Match#buildPlayerStats}). */
public class PlayerStatsBuilder {

    public static Map<Integer, TeamStats> buildPlayerStats(List<MinuteEvents> minutes, boolean home) {
        return Match.buildPlayerStats(minutes, home);
    }
}
