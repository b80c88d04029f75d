/*
 * Holds one progress row as read by ObjectiveProgressDao.getAll.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

public class ObjectiveRecord {
    public String key;
    public int value;
    public boolean done;
}
