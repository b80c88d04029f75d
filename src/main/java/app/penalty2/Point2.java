/*
 * Mutable two-dimensional float point with public fields; toString concatenates decoded text
 * pieces with x and y and ends with a closing brace.
 */
package app.penalty2;

import text2.StringDecoder;

public class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + this.x + StringDecoder.decode(new byte[]{}) + this.y + "}";
    }
}
