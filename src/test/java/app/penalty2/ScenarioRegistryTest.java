package app.penalty2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScenarioRegistryTest {

    @Test
    public void penaltyBallGoesFromTheSpotIntoTheNet() {
        CurveProgression kick = ScenarioRegistry.INSTANCE.chooseScenario(
                RuntimeEnvironment.getApplication(), MatchGoalType.PENALTY, new Random(1), true);

        assertEquals(0.115f, kick.baseCurve.valueAtSecond(0f), 1e-6f);
        assertTrue(kick.baseCurve.valueAtSecond(10f) < 0f);
        assertEquals(11, kick.firstCurves.size());
        assertEquals(11, kick.secondCurves.size());
    }

    @Test
    public void configuredScenarioGivesElevenPlayersATeam() {
        CurveProgression goal = ScenarioRegistry.INSTANCE.chooseScenario(
                RuntimeEnvironment.getApplication(), MatchGoalType.ACTION, new Random(3), false);

        assertEquals(11, goal.firstCurves.size());
        assertEquals(11, goal.secondCurves.size());
        assertEquals(11, goal.firstThresholds.size());
        assertEquals(0.908f, goal.firstCurves.get(10).valueAtSecond(1f), 1e-6f);
    }
}
