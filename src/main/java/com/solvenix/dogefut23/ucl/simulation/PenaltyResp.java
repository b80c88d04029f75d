/*
 * Plain data holder pairing a uid and match id with a number.
 */
package com.solvenix.dogefut23.ucl.simulation;

import androidx.annotation.Keep;

@Keep
public class PenaltyResp {
    public String uid;
    public String matchId;
    public int num;
}
