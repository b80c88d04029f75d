package com.solvenix.dogefut23.championsleague;

/** Why the World Cup squad screen is open: choosing the nation's squad, before a match, or for substitutions in one. */
public enum FilterSource {
    CHOOSE_TEAM, PLAY_MATCH, SUBSTITUTIONS
}
