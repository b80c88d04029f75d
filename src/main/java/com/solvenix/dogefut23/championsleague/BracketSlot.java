/*
 * Mutable record of an active flag with win and loss counts.
 */
package com.solvenix.dogefut23.championsleague;

public class BracketSlot {
    public boolean active;
    public int wins, losses;
}
