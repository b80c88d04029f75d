/*
 * Helper that ignores both the curve and the input and returns zero.
 */
package app.penalty2;

public final class ZeroCurves {

    public static float zeroValue(Curve curve, float value) {
        return 0;
    }
}
