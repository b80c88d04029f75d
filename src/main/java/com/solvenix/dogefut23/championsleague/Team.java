/*
 * Plain holder of a team's short name, full name and id, all public and mutable.
 */
package com.solvenix.dogefut23.championsleague;

/** A nation in the World Cup: its card id, full and short names. */
public class Team {
    public String shortName;
    public String name;
    public int id;

    public Team(String shortName, String name, int id) {
        this.shortName = shortName;
        this.name = name;
        this.id = id;
    }
}
