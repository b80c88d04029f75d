/*
 * Plain record for one invitee row, filled and read field by field.
 */
package invite;

public class InvitePlayer {
    public String playerId;
    public String name;
    public int state;
    public long timestamp;
}
