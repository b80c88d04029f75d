/*
 * Mutable per-player counters, identified by playerId, that PlayerStatsDao reads from and writes
 * to the stats table.
 */
package app.activity;

public class PlayerStats {
    public int yellowCards;
    public int redCards;
    public int goals;
    public int appearances;
    public int assists;
    public int score;
    public int playerId;
}
