/*
 * Six child category kinds, annotated @Keep so code shrinking does not remove the enum.
 */
package com.solvenix.dogefut23.sbc;

import androidx.annotation.Keep;

@Keep
public enum SBCChildType {
    OVERALL, NATION, CLUB, LEAGUE, TOTW, NUMBER
}
