/*
 * Stores an indexed segment between two points, keeping the point references it receives; it has
 * no behaviour of its own.
 */
package app.penalty2;

public class CurveSegment {
    Point2 startPoint;
    Point2 endPoint;
    int segmentIndex;

    public CurveSegment(int segmentIndex, Point2 startPoint, Point2 endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.segmentIndex = segmentIndex;
    }
}
