/*
 * Plain holder for one leaderboard row: a name, a quantity and a rank.
 */
package app.packs;

public class LeaderEntry {
    public String name;
    public int quantity;
    public int rank;
}
