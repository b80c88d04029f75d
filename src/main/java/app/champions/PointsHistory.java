/*
 * Shifts one match's points into the five-digit form number and drops the oldest: form 32131 then
 * a win gives 21313.
 */
package app.champions;

/**
 * The form of the last five matches kept as the five decimal digits of one number, oldest first:
 * 3 for a win, 2 for a draw, 1 for a loss (as DrareNoClient.splitFormation reads it back).
 */
public class PointsHistory {

    public static int append(int history, int points) {
        return (history * 10 + points) % 100000;
    }
}
