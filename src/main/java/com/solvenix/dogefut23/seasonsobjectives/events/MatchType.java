/*
 * Lists the match kinds that the daily play and goal objectives filter matches by.
 */
package com.solvenix.dogefut23.seasonsobjectives.events;

import androidx.annotation.Keep;

@Keep
public enum MatchType {
    FRIENDLY, FUT_CHAMPIONS_ONLINE, FUT_CHAMPIONS_OFFLINE, DRAFT_OFFLINE, DRAFT_ONLINE, UCL_OFFLINE, UCL_ONLINE, TOURNAMENT, SEASON_BATTLES
}
