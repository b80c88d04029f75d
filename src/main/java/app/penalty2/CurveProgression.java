/*
 * Holds a level, a base curve, two lists of curves with matching threshold and reward lists, and
 * two public counters. It only stores these values, and the add methods append to the lists given
 * to the constructor.
 */
package app.penalty2;

import java.util.List;

public class CurveProgression {
    Curve baseCurve;
    List<Curve> firstCurves;
    List<Curve> secondCurves;
    int level;
    List<Integer> firstThresholds;
    List<Integer> secondThresholds;
    public List<Integer> firstRewards;
    public List<Integer> secondRewards;
    public int firstCount;
    public int secondCount;

    public CurveProgression(int level, Curve baseCurve, List<Curve> firstCurves, List<Curve> secondCurves, List<Integer> firstThresholds, List<Integer> secondThresholds, List<Integer> firstRewards, List<Integer> secondRewards, int firstCount, int secondCount) {
        this.baseCurve = baseCurve;
        this.firstCurves = firstCurves;
        this.secondCurves = secondCurves;

        this.level = level;

        this.firstThresholds = firstThresholds;
        this.secondThresholds = secondThresholds;

        this.firstRewards = firstRewards;
        this.secondRewards = secondRewards;

        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    /**
     * The list passed to the constructor is stored, not copied, so it must be mutable; a list that
     * rejects add throws UnsupportedOperationException here.
     */
    public void addSecondCurve(Curve curve) {
        secondCurves.add(curve);
    }

    public void addFirstCurve(Curve curve) {
        firstCurves.add(curve);
    }

}
