/*
 * Plain public fields. opponentPlayers is null until set, and every int starts at zero.
 */
package com.solvenix.dogefut23.drareno.model;

import java.util.List;

/** What a finished draft match tells one side about the other. */
public class FinishMatchInfo {
    public int opponentTime;
    public int opponentManagerId;
    public List<Integer> opponentPlayers;
    public int opponentOverall;
    public int myOverall;
    public int myNewEloRating;
}
