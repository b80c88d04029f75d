/*
 * Contract for goal scenarios: build a CurveProgression for a given view-lock setting, and report
 * a name and a MatchGoalType.
 */
package app.penalty2;

import android.content.Context;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import java.util.Random;

public interface GoalScenario {
    CurveProgression createResult(Context context, Random random, boolean lockViewToLeft);

    String getName();

    MatchGoalType getGoalType();
}
