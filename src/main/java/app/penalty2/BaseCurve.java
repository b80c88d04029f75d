/*
 * Turns a time in seconds into a ModifierSchedule frame and returns one of the three components of
 * the interpolated point: x, y or height.
 */
package app.penalty2;

/** The ball's curve of a scenario: its schedule read at 30 frames a second, held after the last frame. */
public class BaseCurve implements Curve {
    int frames;
    ModifierSchedule schedule;

    public BaseCurve(int frames, ModifierSchedule schedule) {
        this.frames = frames;
        this.schedule = schedule;
    }

    private float valueAt(float timeSeconds, int component) {
        // The frame is capped at the curve's length: with 20 frames, 1 s gives frame 30, capped to
        // 20, so the ball rests at its last point.
        return schedule.valueAt(Math.min(timeSeconds * 30.0f, frames), component);
    }

    @Override
    public float valueAtFirst(float value) {
        return valueAt(value, 0);
    }

    @Override
    public float valueAtSecond(float value) {
        return valueAt(value, 1);
    }

    @Override
    public float valueAtThird(float value) {
        return valueAt(value, 2);
    }
}
