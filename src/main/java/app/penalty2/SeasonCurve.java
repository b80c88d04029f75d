/*
 * Piecewise-linear curve over three sampled arrays, one per channel, where the input is scaled by
 * 30 to get a sample position. Up to maxLevel it blends neighbouring samples. Once setMilestones
 * has supplied a maxLevel and a milestone list whose search expects ascending levels, positions
 * past maxLevel blend the matching component of milestone points instead. The two-array
 * constructor leaves the third channel null, so valueAtThird needs the three-array form.
 */
package app.penalty2;

import java.util.List;

public class SeasonCurve implements Curve {
    float[] firstCurveValues;
    float[] secondCurveValues;
    float[] thirdCurveValues;

    Integer maxLevel;
    List<ShotModifier> milestones;

    public SeasonCurve(float[] firstCurveValues, float[] secondCurveValues) {
        this.firstCurveValues = firstCurveValues;
        this.secondCurveValues = secondCurveValues;
    }

    public SeasonCurve(float[] firstCurveValues, float[] secondCurveValues, float[] thirdCurveValues) {
        this.firstCurveValues = firstCurveValues;
        this.secondCurveValues = secondCurveValues;
        this.thirdCurveValues = thirdCurveValues;
    }

    // Interpolates the sampled curve; beyond maxLevel it interpolates between milestone values instead.
    private float calculateCurveValue(float level, float[] curve, int curveLabel) {
        // Example: input 0.5 becomes position 15.0, so frontLevel is 15 and samples 15 and 16 are
        // blended.
        level *= 30;
        int frontLevel = (int) Math.floor(level);

        // Only taken after setMilestones; with maxLevel still null every position uses plain
        // sample interpolation.
        if (maxLevel != null && maxLevel < frontLevel) {
            // At or past the last sample the last milestone's component is returned, so the
            // milestone list must be non-empty on this path.
            if (frontLevel + 1 >= curve.length) {
                return milestones.get(milestones.size() - 1).curve.getComponent(curveLabel);
            }

            ShotModifier previousMillestone = findPrevMilestone(frontLevel);
            ShotModifier nextMillestone = findNextMilestone(frontLevel);

            // With no milestone at or below frontLevel, the span starts at maxLevel and at that
            // sample's value.
            int previousLevel = previousMillestone != null ? previousMillestone.level : maxLevel;
            int nextLevel = nextMillestone.level;

            if (nextLevel == previousLevel) {
                return nextMillestone.curve.getComponent(curveLabel);
            }

            int curveMax = curve.length - 1;

            // Both span ends are clamped to the last sample index before the fraction is computed.
            previousLevel = Math.min(previousLevel,curveMax);
            nextLevel = Math.min(nextLevel,curveMax);

            // Example: maxLevel 20, no earlier milestone, next milestone at level 40, position
            // 25.5 with 60 samples gives (25.5 - 20) / 20 = 0.275.
            float percentage = (level - previousLevel) / (float) (nextLevel - previousLevel);

            float startLevel;
            if (previousMillestone != null) {
                startLevel= previousMillestone.curve.getComponent(curveLabel);
            } else {
                startLevel = curve[maxLevel];
            }
            return startLevel + (nextMillestone.curve.getComponent(curveLabel) - startLevel) * percentage;
        } else {
            if (frontLevel + 1 >= curve.length) {
                return curve[curve.length - 1];
            }

            // Example: position 15.4 with samples 2 and 4 gives 2 + (4 - 2) * 0.4 = 2.8.
            float startLevel = curve[frontLevel];
            return startLevel + (curve[frontLevel + 1] - startLevel) * (level - frontLevel);
        }

    }

    /**
     * Returns the first milestone whose level exceeds frontLevel, or the last milestone when none
     * does; an empty list throws.
     */
    private ShotModifier findNextMilestone(int frontLevel) {
        for (ShotModifier shotModifier : milestones) {
            if (shotModifier.level > frontLevel) {
                return shotModifier;
            }
        }
        return milestones.get(milestones.size() - 1);
    }

    /**
     * Returns the last milestone seen before one with a higher level, or null when the first
     * milestone already exceeds frontLevel.
     */
    private ShotModifier findPrevMilestone(int frontLevel) {
        ShotModifier previous = null;

        for (ShotModifier shotModifier : milestones) {
            if (shotModifier.level > frontLevel) {
                return previous;
            }
            previous = shotModifier;
        }

        return previous;
    }

    @Override
    public float valueAtThird(float value) {
        return calculateCurveValue(value, thirdCurveValues, 2);
    }

    @Override
    public float valueAtFirst(float value) {
        return calculateCurveValue(value, firstCurveValues, 0);
    }

    @Override
    public float valueAtSecond(float value) {
        return calculateCurveValue(value, secondCurveValues, 1);
    }

    /**
     * Switches on the milestone branch for positions past maxLevel; both fields are read on every
     * later calculation.
     */
    public void setMilestones(int maxLevel, List<ShotModifier> milestones) {
        this.maxLevel = maxLevel;
        this.milestones = milestones;
    }
}
