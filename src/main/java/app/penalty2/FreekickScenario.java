/*
 * Builds a fixed free-kick animation from a 26-frame BaseCurve driven by a four-step modifier
 * schedule and two lists of eleven straight-line InterpolatedCurves, passed to CurveProgression
 * with index lists, 11 and -1. lockViewToLeft changes only the schedule's end position and one
 * modifier value. The Random is never read, so calls with the same flag build equal data.
 */
package app.penalty2;

import android.content.Context;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import text2.StringDecoder;

public class FreekickScenario implements GoalScenario {
    @Override
    public CurveProgression createResult(Context context, Random random, boolean lockViewToLeft) {

        // At 30 frames per second, 26 frames last about 0.87 seconds before every
        // InterpolatedCurve stays at its end point.
        int time = (int) 26.0f;
        // Unlocked, the view ends at x 0.45 and y -0.02. Locked to the left, it ends at x 0.4 and
        // y -0.1.
        float scaleStartX = !lockViewToLeft ? 0.45f : 0.4f;
        float scaleStartY = !lockViewToLeft ? -0.02f : -0.1f;
        // The first two entries hold the same position, 0.56 and 0.29, at frames 0 and 7. The
        // third entry's last value is 0.005 only when the view is unlocked. The schedule's last
        // frame key is 20, while the curves run for 26 frames.
        var schedule = Arrays.asList(
                new ShotModifier(0, 0.56f, 0.29f, 0.0f), new ShotModifier(7, 0.56f, 0.29f, 0.0f),
                new ShotModifier(18, scaleStartX, scaleStartY, !lockViewToLeft ? 0.005f : 0.0f),
                new ShotModifier(20, scaleStartX, scaleStartY, 0.0f)
        );
        BaseCurve startCurve = new BaseCurve(time, new ModifierSchedule(schedule));
        List<Curve> firstReactionCurve = new ArrayList<>();
        List<Curve> secondReactionCurve = new ArrayList<>();

        // Over 26 frames, the fourth segment moves x from 0.523 to 0.516. At frame 13 (about 0.433
        // s), alpha is 0.5, so x = 0.523 - 0.007 × 0.5 = 0.5195.
        Curve[] secondCurvesArray = {
                new InterpolatedCurve(time, new Segment(new Point2(0.669f, 0.247f), new Point2(0.669f, 0.238f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.547f, 0.157f), new Point2(0.547f, 0.148f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.344f, 0.28f), new Point2(0.344f, 0.266f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.523f, 0.158f), new Point2(0.516f, 0.141f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.468f, 0.165f), new Point2(0.452f, 0.142f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.487f, 0.16f), new Point2(0.487f, 0.151f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.671f, 0.157f), new Point2(0.658f, 0.109f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.318f, 0.165f), new Point2(0.311f, 0.121f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.398f, 0.165f), new Point2(0.401f, 0.121f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.599f, 0.158f), new Point2(0.594f, 0.149f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.506f, 0.014f), new Point2(0.481f, 0.014f)))
        };
        for (Curve curve : secondCurvesArray) {
            secondReactionCurve.add(curve);
        }
        // The last two segments have equal start and end points, so those curves return a constant
        // position at every time.
        Curve[] firstCurvesArray = {
                new InterpolatedCurve(time, new Segment(new Point2(0.584f, 0.306f), new Point2(0.535f, 0.273f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.368f, 0.175f), new Point2(0.358f, 0.132f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.573f, 0.157f), new Point2(0.56f, 0.147f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.418f, 0.312f), new Point2(0.418f, 0.299f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.271f, 0.176f), new Point2(0.268f, 0.157f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.732f, 0.291f), new Point2(0.687f, 0.289f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.26f, 0.303f), new Point2(0.26f, 0.295f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.659f, 0.396f), new Point2(0.651f, 0.388f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.338f, 0.399f), new Point2(0.341f, 0.392f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.5f, 0.429f), new Point2(0.5f, 0.429f))),
                new InterpolatedCurve(time, new Segment(new Point2(0.5f, 0.908f), new Point2(0.5f, 0.908f)))
        };
        for (Curve curve2 : firstCurvesArray) {
            firstReactionCurve.add(curve2);
        }
        // The first two index lists are empty. The other two lists, with 11 and -1, are
        // interpreted by CurveProgression.
        var list3 = Arrays.asList(new Integer[0]);
        var list4 = Arrays.asList(new Integer[0]);
        var list5 = Arrays.asList(5, 4);
        var list6 = Arrays.asList(8, 5);
        return new CurveProgression(time, startCurve, firstReactionCurve, secondReactionCurve, list3, list4, list5, list6, 11, -1);
    }

    @Override
    public String getName() {
        // The name is decoded again from an empty byte array on each call.
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public MatchGoalType getGoalType() {
        // The fixed kind that callers read back through getGoalType.
        return MatchGoalType.FREEKICK;
    }
}
