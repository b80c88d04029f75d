/*
 * Reads frame-ordered points: before the first point it returns the first point, after the last it
 * returns the last, and in between it interpolates linearly between the two surrounding points.
 */
package app.penalty2;

import java.util.List;

/** The ball's path as points by frame, read between two points by linear interpolation. */
public class ModifierSchedule {
    List<ShotModifier> modifiers;

    public ModifierSchedule(List<ShotModifier> modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * The points must be non-empty and sorted by level. Example: with points at frame 8 (x 0.5)
     * and frame 20 (x 0.44), frame 14 gives alpha 0.5 and x 0.47.
     */
    public float valueAt(float frame, int component) {
        ShotModifier previous = modifiers.get(0);
        if (frame <= previous.level) {
            return previous.curve.getComponent(component);
        }
        for (ShotModifier next : modifiers) {
            if (next.level >= frame) {
                float start = previous.curve.getComponent(component);
                // Two points on the same frame would mean dividing by zero, so the later one is
                // returned as it is.
                if (next.level == previous.level) {
                    return next.curve.getComponent(component);
                }
                float alpha = (frame - previous.level) / (float) (next.level - previous.level);
                return start + (next.curve.getComponent(component) - start) * alpha;
            }
            previous = next;
        }
        return previous.curve.getComponent(component);
    }
}
