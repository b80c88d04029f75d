/*
 * Firestore-mapped response record; the empty constructor lets Firestore create it before setting
 * its fields.
 */
package com.solvenix.dogefut23.simulationmatch;

import androidx.annotation.Keep;

@Keep
public class FriendlyResp {

    public String uid;
    public int num;
    public String matchId;

    public FriendlyResp() {
    }
}
