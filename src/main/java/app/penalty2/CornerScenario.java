/*
 * Builds a fixed corner-kick animation from a 40-frame BaseCurve driven by a four-step modifier
 * schedule and two lists of eleven straight-line InterpolatedCurves. It then packs these into a
 * CurveProgression with four index lists and two integers. Only the schedule's end position
 * depends on lockViewToLeft. Every other coordinate is a literal and the Random is never read, so
 * calls with the same flag build equal data.
 */
package app.penalty2;

import android.content.Context;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import text2.StringDecoder;

public class CornerScenario implements GoalScenario {
    @Override
    public CurveProgression createResult(Context context, Random random, boolean lockViewToLeft) {

        // Every curve below shares this frame count. InterpolatedCurve samples at 30 frames per
        // second, so 40 frames reach their end points after about 1.33 seconds.
        int time = (int) 40.0f;
        // The end position depends on the view lock: x 0.46 and y -0.015 when unlocked, x 0.6 and
        // y -0.05 when locked to the left.
        float scaleStartX = !lockViewToLeft ? 0.46f : 0.6f;
        float scaleStartY = !lockViewToLeft ? -0.015f : -0.05f;
        // The first value of each entry is a frame number, in the order 0, 25, 40, 40. The fourth
        // entry repeats the third exactly.
        var schedule = Arrays.asList(
                new ShotModifier(0, 0.0f, 0.0f, 0.0f),
                new ShotModifier(25, 0.52f, 0.12f, 0.005f),
                new ShotModifier(40, scaleStartX, scaleStartY, 0.0f),
                new ShotModifier(40, scaleStartX, scaleStartY, 0.0f)
        );
        BaseCurve startCurve = new BaseCurve(time, new ModifierSchedule(schedule));
        List<Curve> firstReactionCurve = new ArrayList<>();
        List<Curve> secondReactionCurve = new ArrayList<>();

        // Each entry moves one point along a short segment over the 40 frames. For the first
        // entry, x runs from 0.582 to 0.573, so at frame 20 (about 0.667 s) it is 0.582 - 0.009 ×
        // 0.5 = 0.5775.
        Curve[] secondCurvesArray = {
                new InterpolatedCurve(time, new Segment(new Point2(0.582f, 0.078f), new Point2(0.573f, 0.069f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.467f, 0.077f), new Point2(0.476f, 0.085f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.431f, 0.205f), new Point2(0.436f, 0.186f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.397f, 0.082f), new Point2(0.393f, 0.088f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.592f, 0.038f), new Point2(0.592f, 0.04f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.186f, 0.124f), new Point2(0.192f, 0.132f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.554f, 0.001f), new Point2(0.56f, 0.001f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.174f, 0.025f), new Point2(0.184f, 0.056f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.47f, 0.042f), new Point2(0.47f, 0.042f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.385f, 0.04f), new Point2(0.392f, 0.045f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.497f, 0.001f), new Point2(0.497f, 0.005f)))
        };
        // The order of the array is kept in the list, so position in the list matches position in
        // the array.
        for (Curve curve : secondCurvesArray) {
            secondReactionCurve.add(curve);
        }

        // There are eleven first-reaction segments, the same count as the second-reaction list.
        // The fifth one starts at negative x and y.
        Curve[] firstCurvesArray = {
                new InterpolatedCurve(time, new Segment(new Point2(0.519f, 0.018f), new Point2(0.516f, 0.027f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.473f, 0.125f), new Point2(0.473f, 0.068f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.526f, 0.096f), new Point2(0.529f, 0.068f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.551f, 0.163f), new Point2(0.522f, 0.1f))),
                new InterpolatedCurve(time, new Segment(new Point2(-0.016f, -0.008f), new Point2(0.048f, -0.004f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.545f, 0.063f), new Point2(0.549f, 0.038f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.045f, 0.131f), new Point2(0.067f, 0.129f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.673f, 0.238f), new Point2(0.667f, 0.23f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.39f, 0.431f), new Point2(0.39f, 0.42f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.595f, 0.43f), new Point2(0.595f, 0.389f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.506f, 0.897f), new Point2(0.506f, 0.884f)))
        };
        for (Curve curve2 : firstCurvesArray) {
            firstReactionCurve.add(curve2);
        }
        // The first two index lists are empty and the last two hold two values each.
        // CurveProgression decides what they and the trailing 8 and 7 mean.
        var list3 = Arrays.asList(new Integer[0]);
        var list4 = Arrays.asList(new Integer[0]);
        var list5 = Arrays.asList(4, 3);
        var list6 = Arrays.asList(9, 5);
        return new CurveProgression(time, startCurve, firstReactionCurve, secondReactionCurve, list3, list4, list5, list6, 8, 7);

    }

    @Override
    public String getName() {
        // The name is decoded again from an empty byte array on each call.
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public MatchGoalType getGoalType() {
        return MatchGoalType.CORNER;
    }
}
