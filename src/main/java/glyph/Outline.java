/*
 * Pairs a name with a point array, storing and returning that same array reference without
 * copying.
 */
package glyph;

public class Outline{
    Point[] points;
    String name;

    public Outline(String name, Point[] points)
        {
        this.points=points;
        this.name=name;

    }

    public String getName() {
        return this.name;
    }

    public Point[] getPoints() {
        return this.points;

    }
}
