/*
 * Curve whose first and second channels return the constructor values whatever the input, while
 * the third channel always returns zero.
 */
package app.penalty2;

public class ConstantCurve implements Curve {
    float firstValue;
    float secondValue;

    public ConstantCurve(float firstValue, float secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public float valueAtThird(float value) {
        return 0;
    }

    @Override
    public float valueAtFirst(float value) {
        return firstValue;
    }

    @Override
    public float valueAtSecond(float value) {
        return secondValue;
    }
}
