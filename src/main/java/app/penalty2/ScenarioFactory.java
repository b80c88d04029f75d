/*
 * Turns a ConfiguredGoalScenario into a CurveProgression. Each team gets exactly eleven curves.
 * The ball's path is sampled frame by frame from the first attacking curve into a SeasonCurve,
 * which is then given the scenario's points after scoreLimit. The progression lasts scoreLimit
 * plus SHOT_FRAMES frames.
 */
package app.penalty2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the curves of a configured goal scenario: each player with a segment runs along it for the
 * scenario's scoreLimit frames and the others hold a place in their half; each team's keeper comes
 * last and stays in goal. The ball (a SeasonCurve) goes with the first attacking player up to
 * scoreLimit, then through the scenario's points (frames past scoreLimit; the last one, at frame
 * 10000, is reached as the scene ends), in the SHOT_FRAMES after it.
 */
public final class ScenarioFactory {
    /** The ball's flight after scoreLimit: one second, past every point the scenarios place there (26 frames at most). */
    private static final int SHOT_FRAMES = 30;

    private ScenarioFactory() {
    }

    public static CurveProgression createResult(Context context, ConfiguredGoalScenario scenario, boolean lockViewToLeft) {
        int time = scenario.scoreLimit;
        List<Curve> first = teamCurves(time, scenario.segmentsA, true);
        List<Curve> second = teamCurves(time, scenario.segmentsB, false);
        int frames = time + SHOT_FRAMES;
        // One sample per frame with both ends included, so scoreLimit 40 gives arrays of 71
        // entries. Each sample reads the first attacking curve at frame / 30 seconds, with height
        // 0. That curve always exists, because teamCurves always returns eleven curves.
        float[] x = new float[frames + 1];
        float[] y = new float[frames + 1];
        for (int frame = 0; frame <= frames; frame++) {
            x[frame] = first.get(0).valueAtFirst(frame / 30f);
            y[frame] = first.get(0).valueAtSecond(frame / 30f);
        }
        SeasonCurve ball = new SeasonCurve(x, y, new float[frames + 1]);
        ball.setMilestones(time, scenario.speedPoints);
        return new CurveProgression(frames, ball, first, second, scenario.lineupA, scenario.lineupB,
                scenario.excludedA, scenario.excludedB, scenario.leftIndex, scenario.rightIndex);
    }

    private static List<Curve> teamCurves(int time, List<Segment> segments, boolean attacking) {
        List<Curve> curves = new ArrayList<>();
        // Ten outfield curves. The first ones follow the given segments, and segments beyond ten
        // are not used. The rest fill a grid of four columns at x 0.15, 0.383, 0.617 and 0.85, in
        // rows 0.12 apart that move away from y 0.55 for attackers and 0.45 for defenders.
        // Example: six segments leave four players in one row at 0.55.
        for (int i = 0; i < 10; i++) {
            if (i < segments.size()) {
                curves.add(new InterpolatedCurve(time, segments.get(i)));
            } else {
                int k = i - segments.size();
                float x = 0.15f + 0.7f * (k % 4) / 3f;
                float row = 0.12f * (k / 4);
                curves.add(new ConstantCurve(x, attacking ? 0.55f + row : 0.45f - row));
            }
        }
        // The keeper is always the eleventh curve: y 0.908 for the attackers, 0.01 for the
        // defenders.
        curves.add(new ConstantCurve(0.5f, attacking ? 0.908f : 0.01f));
        return curves;
    }
}
