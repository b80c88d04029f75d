/*
 * Fills column 2 of a Board with the value 1 in all four rows, swipes down, and checks that a tile
 * merges only once per swipe. Merging chained within one swipe would leave a single tile.
 * Once-per-swipe merging leaves two tiles of value 2 in the bottom rows.
 */
package gamelogic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.solvenix.dogefut23.game2048.logic.SwipeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The merge rule that the 2048 screen test (a single pair) does not reach: a tile merges once per swipe. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardTest {

    @Test
    public void aTileMergesOnlyOncePerSwipe() {
        Board board = new Board();
        for (int row = 0; row < 4; row++) {
            board.setValue(row, 2, 1);
        }

        // The bottom pair merges into row 3, and the top pair slides down and merges into row 2.
        board.slide(SwipeType.SWIPE_DOWN);

        assertEquals(2, board.valueAt(3, 2));
        assertEquals(2, board.valueAt(2, 2));
        assertEquals(0, board.valueAt(1, 2));
        // The two merges together score 8.
        assertEquals(8, board.getScore());
    }
}
