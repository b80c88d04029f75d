/*
 * Record of one match event at a given minute, which Firestore maps from its public fields.
 */
package com.solvenix.dogefut23.simulationfirebase.model;

import androidx.annotation.Keep;

@Keep
public class MatchMinute {

    public boolean forFirstTeam;
    public int minute;
    public int type;
    public int cardId;

    public String pos;

}
