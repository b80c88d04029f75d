/*
 * Plain public fields for a match document. Most fields come in pairs for side 1 and side 2, and
 * formation, seed and finished are shared. Ints start at zero, the flag at false, and strings and
 * lists at null until filled.
 */
package com.solvenix.dogefut23.drareno.model;

import java.util.List;

/** A draft match document: both managers' data, side 1 and side 2. */
public class DraftMatch {
    public String uid1, uid2;
    public String name1, name2;
    public int badgeId1, badgeId2;
    public int eloRating1, eloRating2;
    public int form1, form2;
    public int managerId1, managerId2;
    public int overall1, overall2;
    public int time1, time2;
    public List<Integer> squad1, squad2;
    public int newEloRating1, newEloRating2;
    public int newForm1, newForm2;
    public String formation;
    public int seed;
    public boolean finished;
}
