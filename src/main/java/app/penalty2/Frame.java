package app.penalty2;

public class Frame {
    Point3 timing;
    Point2 point;

    public Frame(Point3 timing, Point2 point) {
        this.timing = timing;
        this.point = point;
    }
}
