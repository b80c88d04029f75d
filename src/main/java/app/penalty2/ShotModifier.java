/*
 * Pairs a frame number with a point; ModifierSchedule reads a list of these in frame order.
 */
package app.penalty2;

/** A point of the ball's path: where the ball is (x, y, height z) at a given frame (level). */
public class ShotModifier {
    public int level;
    public Point3 curve;

    public ShotModifier(int level, float x, float y, float z) {
        this.level = level;
        this.curve = new Point3(x, y, z);
    }
}
