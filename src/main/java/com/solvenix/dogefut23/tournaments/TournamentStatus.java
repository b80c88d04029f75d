/*
 * Six tournament states; reordering the constants changes their ordinal values.
 */
package com.solvenix.dogefut23.tournaments;

import androidx.annotation.Keep;

@Keep
public enum TournamentStatus {
    READY_TO_ADD,WAIT_FOR_PLAYERS,WATCHED1,WATCHED2,WATCHED3,FINISHED
}
