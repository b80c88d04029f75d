/*
 * Public, mutable fields only; ints start at zero and strings at null.
 */
package com.solvenix.dogefut23.drareno.model;

/** The opponent of a draft match. */
public class DrareNoPlayer {
    public String uid;
    public String name;
    public int eloRating;
    public int badgeId;
    public int form;
}
