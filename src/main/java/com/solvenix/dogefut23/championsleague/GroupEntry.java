/*
 * Holds a team, a TeamStats created from the team's id, its group totals, and a separate set of
 * tie totals. Every count starts at zero and resolved starts false.
 */
package com.solvenix.dogefut23.championsleague;

/** A team's row in its group's table, with the row it has among the teams it is level with. */
public class GroupEntry {
    public Team team;
    public TeamStats stats;
    public int points, wins, draws, losses, goalsFor, goalsAgainst;
    public boolean resolved;
    public int tiePoints, tieWins, tieDraws, tieLosses, tieGoalsFor, tieGoalsAgainst;

    public GroupEntry(Team team) {
        this.team = team;
        this.stats = new TeamStats(team.id);
    }
}
