/*
 * A mutable date holder whose fields are public and unchecked, so an invalid day or month is
 * accepted as given.
 */
package app.calendar;

/** A day of the calendar: day of month, month from 1 and year. */
public class CalendarDate {
    public int day;
    public int month;
    public int year;

    public CalendarDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }
}
