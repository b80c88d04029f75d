/*
 * Mutable three-dimensional float point with public fields that can also be read by component
 * index, as SeasonCurve does when it interpolates between milestone points.
 */
package app.penalty2;

import text2.StringDecoder;

public class Point3 {
    public float x;
    public float y;
    public float z;

    public Point3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Index 0 gives x, 1 gives y, and any other value, including negatives or 3, gives z.
     */
    public float getComponent(int component) {
        return component != 0 ? (component != 1 ? this.z : this.y) : this.x;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + this.x + StringDecoder.decode(new byte[]{}) + this.y + StringDecoder.decode(new byte[]{}) + this.z + "}";
    }
}
