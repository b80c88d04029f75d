/*
 * One listed row: playerId and amount, filled by listForLineup.
 */
package app.db;

public class SlotEntry {

    public int playerId;
    public int amount;
}
