/*
 * A keyed event record whose date EventIndex matches by day and month.
 */
package app.cards;

import java.util.Calendar;

public class Event {
    public int key;
    public Calendar date;
    public int rewardId;
    public int points;
}
