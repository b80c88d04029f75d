/*
 * Builds one fixed penalty move lasting 20 frames. The ball sits on the spot for 8 frames and then
 * flies into the goal, while lockViewToLeft picks the side of the shot and sends the keeper diving
 * the other way. Each team gets nine players in a line across the pitch, followed by two extra
 * curves.
 */
package app.penalty2;

import android.content.Context;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import text2.StringDecoder;

/** The penalty kick: the ball goes from the spot into one side of the goal while the keeper dives to the other. */
public class KickoffScenario implements GoalScenario {
    @Override
    public CurveProgression createResult(Context context, Random random, boolean lockViewToLeft) {
        int time = 20;
        // With lockViewToLeft the ball ends at x 0.44 and the keeper dives to 0.58; otherwise 0.56
        // and 0.42. The two always land on opposite sides of the middle, 0.5.
        float goalX = lockViewToLeft ? 0.44f : 0.56f;
        float diveX = lockViewToLeft ? 0.58f : 0.42f;
        // Points by frame: the ball is on the spot (0.5, 0.115) at frames 0 and 8, so it stays
        // still between them. At frame 20 it is in the goal mouth at y -0.02 and height 0.01.
        var schedule = Arrays.asList(
                new ShotModifier(0, 0.5f, 0.115f, 0.0f),
                new ShotModifier(8, 0.5f, 0.115f, 0.0f),
                new ShotModifier(20, goalX, -0.02f, 0.01f)
        );
        BaseCurve startCurve = new BaseCurve(time, new ModifierSchedule(schedule));
        List<Curve> firstReactionCurve = new ArrayList<>();
        List<Curve> secondReactionCurve = new ArrayList<>();
        // Nine players per side, x from 0.30 to 0.70 in steps of 0.05. The second side sits 0.02
        // further right and 0.02 lower in y, and both sides' y falls by 0.04 over the 20 frames.
        for (int i = 0; i < 9; i++) {
            float x = 0.3f + 0.05f * i;
            firstReactionCurve.add(new InterpolatedCurve(time, new Segment(new Point2(x, 0.31f), new Point2(x, 0.27f))));
            secondReactionCurve.add(new InterpolatedCurve(time, new Segment(new Point2(x + 0.02f, 0.29f), new Point2(x + 0.02f, 0.25f))));
        }
        // The first side's last two curves: one at the spot moving from y 0.14 to 0.12, and a
        // fixed point at (0.5, 0.908), the spot ScenarioFactory gives the attacking keeper.
        firstReactionCurve.add(new InterpolatedCurve(time, new Segment(new Point2(0.5f, 0.14f), new Point2(0.5f, 0.12f))));
        firstReactionCurve.add(new ConstantCurve(0.5f, 0.908f));
        // The second side's extras: a fixed player at (0.5, 0.3), and the keeper sliding along y
        // 0.005 from the middle to diveX.
        secondReactionCurve.add(new ConstantCurve(0.5f, 0.3f));
        secondReactionCurve.add(new InterpolatedCurve(time, new Segment(new Point2(0.5f, 0.005f), new Point2(diveX, 0.005f))));
        var list3 = Arrays.asList(new Integer[0]);
        var list4 = Arrays.asList(new Integer[0]);
        var list5 = Arrays.asList(10, 9);
        var list6 = Arrays.asList(11, 1);
        return new CurveProgression(time, startCurve, firstReactionCurve, secondReactionCurve, list3, list4, list5, list6, 9, -1);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public MatchGoalType getGoalType() {
        return MatchGoalType.PENALTY;
    }
}
