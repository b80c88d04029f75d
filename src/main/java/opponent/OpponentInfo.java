/*
 * A plain holder with public fields for one found opponent; nothing here fills or checks them.
 */
package opponent;

import app.draft.Lineup;
import match.simulation.MatchStats;

/**
 * The opponent found for an online match: his team's name, badge, form and kit, his squad as sent
 * (squadData) and as read (lineup), and the match simulated against it with its seed.
 */
public class OpponentInfo {
    public String name;
    public int badgeId;
    public int form;
    public long kitId;
    public long kitCdId;
    public byte[] squadData;
    public Lineup lineup;
    public MatchStats stats;
    public long seed;
}
