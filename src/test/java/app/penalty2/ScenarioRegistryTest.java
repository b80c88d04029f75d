/*
 * Checks the goal scenarios ScenarioRegistry picks from the app's resources and plays one on a
 * bare pitch. The first two tests read the chosen CurveProgression's curves with fixed Random
 * seeds, so the same scenario comes back on each run. The scene tests hand the choice to
 * PitchSimulation and call prepare before play. They then advance the main looper in 20 ms steps
 * and count how often the end callback fires.
 */
package app.penalty2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.smoqgames.belvelin23.R;

import com.solvenix.dogefut23.simulation.engine.MatchGoalType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScenarioRegistryTest {

    @Test
    public void penaltyBallGoesFromTheSpotIntoTheNet() {
        CurveProgression kick = ScenarioRegistry.INSTANCE.chooseScenario(
                RuntimeEnvironment.getApplication(), MatchGoalType.PENALTY, new Random(1), true);

        // With seed 1 the base curve starts at 0.115 and is below zero by ten seconds, and eleven
        // curves per side are still supplied.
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
        // Index 10 is the eleventh player of the first side.
        assertEquals(0.908f, goal.firstCurves.get(10).valueAtSecond(1f), 1e-6f);
    }

    /** A goal scene played on the pitch as PitchFragment plays it: it ends after its frames at 30 a second, and the ball travels. */
    @Test
    public void aGoalSceneEndsAfterItsFramesAndTheBallMoves() {
        // frames run as the clock moves, not all at once
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout pitch = new FrameLayout(activity);
        pitch.setId(R.id.pitch);
        root.addView(pitch);
        // A 300 by 300 size is set by hand, since the pitch is never measured in this bare root.
        pitch.layout(0, 0, 300, 300);
        CurveProgression goal = ScenarioRegistry.INSTANCE.chooseScenario(activity, MatchGoalType.ACTION, new Random(3), false);
        boolean[] ended = new boolean[1];
        PitchSimulation scene = new PitchSimulation(activity, root, goal, true, false, false, -1, -1,
                null, null, () -> ended[0] = true);
        scene.prepare();
        // prepare adds the ball as the pitch's last child, which is where the test takes it from.
        View ball = pitch.getChildAt(pitch.getChildCount() - 1);
        float startX = ball.getTranslationX();
        float startY = ball.getTranslationY();
        // level is the scene's frame count at 30 frames a second, so for example 90 frames would
        // last 3000 ms.
        long lengthMs = goal.level * 1000L / 30;
        assertTrue(lengthMs > 1000 && lengthMs < 10000);

        scene.play();
        // At 300 ms short of its length the scene must still be running, and at 300 ms past it the
        // scene must have ended.
        runFrames(lengthMs - 300);
        assertFalse(ended[0]);
        runFrames(600);
        assertTrue(ended[0]);
        assertNotEquals(startX, ball.getTranslationX(), 1f);
        assertNotEquals(startY, ball.getTranslationY(), 1f);
    }

    /** Skipping a scene that is still playing ends it once, so its goal is not resolved twice. */
    @Test
    public void aSkippedSceneEndsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout pitch = new FrameLayout(activity);
        pitch.setId(R.id.pitch);
        root.addView(pitch);
        CurveProgression goal = ScenarioRegistry.INSTANCE.chooseScenario(activity, MatchGoalType.ACTION, new Random(3), false);
        int[] ends = new int[1];
        PitchSimulation scene = new PitchSimulation(activity, root, goal, true, false, false, -1, -1,
                null, null, () -> ends[0]++);
        scene.prepare();

        scene.play();
        // finish right after play ends the scene, and running frames for the whole length
        // afterwards must not fire the callback again.
        scene.finish();
        runFrames(goal.level * 1000L / 30);
        assertEquals(1, ends[0]);
    }

    private static void runFrames(long ms) {
        // Advances main-looper time in 20 ms steps, so frame callbacks run as time passes rather
        // than in one jump.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
