/*
 * Moves a point in a straight line from a segment's start to its end over a fixed number of frames
 * at 30 per second, then holds the end. x and y are read through separate methods, and the third
 * value is delegated to ZeroCurves.
 */
package app.penalty2;

public class InterpolatedCurve implements Curve {
    int frames;
    Segment segment;

    public InterpolatedCurve(int frames, Segment segment) {
        this.frames = frames;
        this.segment = segment;
    }

    @Override
    public float valueAtThird(float timeSeconds) {
        return ZeroCurves.zeroValue(this, timeSeconds);
    }

    @Override
    public float valueAtFirst(float timeSeconds) {
        // Seconds become frames at 30 per second. With frames 40, 0.5 s gives frame 15 and alpha
        // 0.375, while 1.5 s gives frame 45, which is past 40, so end.x is returned.
        float frame = timeSeconds * 30.0f;
        if (frame >= this.frames) {
            return this.segment.end.x;
        }
        float alpha = frame / (float) this.frames;
        return this.segment.start.x + (this.segment.end.x - this.segment.start.x) * alpha;
    }

    @Override
    public float valueAtSecond(float timeSeconds) {
        // Same timing as valueAtFirst, applied to the y coordinates.
        float frame = timeSeconds * 30.0f;
        if (frame >= this.frames) {
            return this.segment.end.y;
        }
        float alpha = frame / (float) this.frames;
        return this.segment.start.y + (this.segment.end.y - this.segment.start.y) * alpha;
    }
}
