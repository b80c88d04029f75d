/*
 * Holds a start and an end Point2, which InterpolatedCurve interpolates between.
 */
package app.penalty2;

public class Segment {
    Point2 start;
    Point2 end;

    public Segment(Point2 start, Point2 end) {
        this.start = start;
        this.end = end;
    }
}
