/*
 * Checks how DraftChallengePresenter.buildWeights splits a flat weights array into the rows and
 * grid of a TeamData.
 */
package app.challenges;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftChallengePresenterTest {

    /** A challenge's weights: five, five, then a row of five for each of the 23 squad places. */
    @Test
    public void challengeWeightsSplitIntoTwoRowsAndAPlaceGrid() {
        // Each weight equals its index, so each assertion shows where an entry landed. grid[r][c]
        // holds 10 + 5r + c; for example, grid[22][4] is 10 + 110 + 4 = 124, the last of the 125
        // entries.
        int[] weights = new int[10 + 23 * 5];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = i;
        }
        app.drareno.TeamData data = DraftChallengePresenter.buildWeights(weights);
        assertEquals(4, data.firstRow[4]);
        assertEquals(5, data.secondRow[0]);
        assertEquals(10, data.grid[0][0]);
        assertEquals(16, data.grid[1][1]);
        assertEquals(124, data.grid[22][4]);
    }
}
