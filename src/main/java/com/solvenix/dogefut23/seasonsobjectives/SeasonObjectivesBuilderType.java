/*
 * Names nine season objective builder kinds; @Keep stops code shrinking from removing the enum.
 */
package com.solvenix.dogefut23.seasonsobjectives;

import androidx.annotation.Keep;

@Keep
public enum SeasonObjectivesBuilderType {
    NATION_FRIENDLY_WIN, LEAGUE_FRIENDLY_WIN, FORWARD_GOALS, MIDFIELDER_GOALS, DEFENDER_GOALS, FUT_QUIZ,
    WINGER_GOALS, DRAFT_MASTER, SILVER_MATCHES
}
