/*
 * Firestore-mapped record that holds a uid, a number and a match id.
 */
package com.solvenix.dogefut23.simulationfirebase.model;

import androidx.annotation.Keep;

@Keep
public class MatchResponse {

    public String uid;
    public int num;
    public String matchId;

}
