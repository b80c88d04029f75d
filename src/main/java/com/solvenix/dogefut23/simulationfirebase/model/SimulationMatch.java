/*
 * Firestore-mapped state of a simulated match. For each side it holds squad ids, positions, name,
 * badge, kits, record, form, manager and formation, in fields suffixed 1 and 2. It also holds the
 * seed, the start time, the finished flag and the list of minute events.
 */
package com.solvenix.dogefut23.simulationfirebase.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SimulationMatch {

    public boolean finished;
    public long startTime;
    public int seed;

    public List<Integer> squad1;
    public List<Integer> squad2;

    public List<String> positions1;
    public List<String> positions2;

    public String name1;
    public String name2;

    public int badgeId1;
    public int badgeId2;

    public long kitId1;
    public long kitId2;

    public long kitCdId1;
    public long kitCdId2;

    public int wins1;
    public int scored1;
    public int loses1;
    public int form1;

    public int wins2;
    public int scored2;
    public int loses2;
    public int form2;

    public int diff1;
    public int diff2;

    public int newForm1;
    public int newForm2;

    public int managerId1;
    public int managerId2;

    public String formation1;
    public String formation2;

    public List<MatchMinute> result;

}
