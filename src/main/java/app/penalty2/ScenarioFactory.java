package app.penalty2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the curves of a configured goal scenario: the ball follows the scenario's points, each
 * player with a segment runs along it and the others hold a place in their half; each team's
 * keeper comes last and stays in goal.
 */
public final class ScenarioFactory {
    private ScenarioFactory() {
    }

    public static CurveProgression createResult(Context context, ConfiguredGoalScenario scenario, boolean lockViewToLeft) {
        int time = scenario.scoreLimit;
        BaseCurve ball = new BaseCurve(time, new ModifierSchedule(scenario.speedPoints));
        List<Curve> first = teamCurves(time, scenario.segmentsA, true);
        List<Curve> second = teamCurves(time, scenario.segmentsB, false);
        return new CurveProgression(time, ball, first, second, scenario.lineupA, scenario.lineupB,
                scenario.excludedA, scenario.excludedB, scenario.leftIndex, scenario.rightIndex);
    }

    private static List<Curve> teamCurves(int time, List<Segment> segments, boolean attacking) {
        List<Curve> curves = new ArrayList<>();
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
        curves.add(new ConstantCurve(0.5f, attacking ? 0.908f : 0.01f));
        return curves;
    }
}
