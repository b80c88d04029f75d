/*
 * Checks ShootoutState's end rules. A shootout stops as soon as the trailing side cannot draw
 * level with its remaining kicks, and after five level kicks each it goes on one kick at a time.
 */
package app.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShootoutStateTest {

    @Test
    public void shootoutEndsOnceOneSideCannotCatchUp() {
        ShootoutState state = new ShootoutState();
        for (int kick = 0; kick < 2; kick++) {
            assertFalse(state.scoreGoal(0));
            assertFalse(state.recordMiss(1));
        }
        // At three goals to none with side 1 on two misses, side 1 could still reach three with
        // its last three kicks, so the shootout is not over.
        assertFalse(state.scoreGoal(0));
        assertEquals(3, state.getGoals(0));
        assertFalse(state.isFinished());
        assertTrue(state.recordMiss(1));
        assertTrue(state.isFinished());
        assertFalse(state.getKick(1, 3));
    }

    @Test
    public void levelAfterFiveGoesToSuddenDeath() {
        ShootoutState state = new ShootoutState();
        for (int kick = 0; kick < 5; kick++) {
            state.scoreGoal(0);
            state.scoreGoal(1);
        }
        assertFalse(state.isFinished());
        assertFalse(state.scoreGoal(0));
        assertEquals(1, state.remainingKicks(1));
        // Side 0 has scored its sixth goal, and missing side 1's single remaining kick ends the
        // shootout at 6 to 5.
        assertTrue(state.recordMiss(1));
        assertTrue(state.isFinished());
    }
}
