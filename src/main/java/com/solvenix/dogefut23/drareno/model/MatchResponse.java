/*
 * Plain holder whose uid and matchId start null and num zero.
 */
package com.solvenix.dogefut23.drareno.model;

/** A queue document's answer: the match found and this player's side in it. */
public class MatchResponse {
    public String uid;
    public String matchId;
    public int num;
}
