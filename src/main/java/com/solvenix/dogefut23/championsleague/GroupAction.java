/*
 * Actions a cup selection page can be opened with; the group screen opens it with CHOOSE_TEAM.
 */
package com.solvenix.dogefut23.championsleague;

public enum GroupAction {
    CHOOSE_TEAM, PLAY_MATCH, SUBSTITUTIONS;
}
