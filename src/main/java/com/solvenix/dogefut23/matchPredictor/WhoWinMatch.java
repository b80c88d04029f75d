/*
 * A plain data holder for one pairing of a who-wins group.
 */
package com.solvenix.dogefut23.matchPredictor;

/**
 * One match of a who-wins group: the two teams, the user's pick ({@code true} for the left team,
 * null while not picked) and the real result (0 a draw, 1 the left team, 2 the right team, null while not played).
 */
public class WhoWinMatch {
    public int team1Id;
    public String team1Name;
    public int team2Id;
    public String team2Name;
    public Boolean winnerOnLeft;
    public Integer realWinnerOnLeft;

    /**
     * Leaves winnerOnLeft and realWinnerOnLeft null, meaning not picked and not played;
     * realWinnerOnLeft is an Integer code (0, 1 or 2), not a flag.
     */
    public WhoWinMatch(int team1Id, String team1Name, int team2Id, String team2Name) {
        this.team1Id = team1Id;
        this.team1Name = team1Name;
        this.team2Id = team2Id;
        this.team2Name = team2Name;
    }
}
