/*
 * Plain mutable x/y pair; any holder can change its public fields.
 */
package glyph;

public class Point {
    /**
     * x-coordinate.
     */
    public double xCoord;


    /**
     * y-coordinate.
     */
    public double yCoord;


    public Point(double x, double y) {
        xCoord = x;
        yCoord = y;
    }

}
