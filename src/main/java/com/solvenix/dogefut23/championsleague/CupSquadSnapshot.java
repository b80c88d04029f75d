/*
 * Holds a team index, a list of player ids and an id-to-marker map in package-visible fields,
 * storing the passed collections as given.
 */
package com.solvenix.dogefut23.championsleague;

import java.util.List;
import java.util.Map;

public class CupSquadSnapshot {
    int teamIndex;
    List<Integer> playerIds;
    Map<Integer, Integer> markers;

    public CupSquadSnapshot(int teamIndex, List<Integer> playerIds, Map<Integer, Integer> markers) {
        this.teamIndex = teamIndex;
        this.playerIds = playerIds;
        this.markers = markers;
    }
}
