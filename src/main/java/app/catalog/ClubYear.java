/*
 * Pairs a club id with a year; TransfersFragment shows each pair as a logo with the year under it.
 */
package app.catalog;

public class ClubYear {
    public int clubId;
    public int year;

    public ClubYear(int clubId, int year) {
        this.clubId = clubId;
        this.year = year;
    }
}
