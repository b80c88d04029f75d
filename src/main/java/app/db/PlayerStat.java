/*
 * Holder for one loaded row; PlayerStatsStore.loadLineup fills all four fields.
 */
package app.db;

public class PlayerStat {

    public int playerId;
    public int yellowCards;
    public int redCards;
    public int injuryGames;
}
