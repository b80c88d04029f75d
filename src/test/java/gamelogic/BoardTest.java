package gamelogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvenix.dogefut23.game2048.logic.SwipeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardTest {

    @Test
    public void swipeMergesTwoTilesAndScores() {
        Board board = new Board();
        board.setValue(0, 1, 1);
        board.setValue(0, 3, 1);

        SwipeResult result = board.slide(SwipeType.SWIPE_LEFT);

        assertEquals(2, board.valueAt(0, 0));
        assertEquals(0, board.valueAt(0, 3));
        assertEquals(4, board.getScore());
        assertEquals(1, result.moves.size());
        assertEquals(2, result.merges.size());
    }

    @Test
    public void aTileMergesOnlyOncePerSwipe() {
        Board board = new Board();
        for (int row = 0; row < 4; row++) {
            board.setValue(row, 2, 1);
        }

        board.slide(SwipeType.SWIPE_DOWN);

        assertEquals(2, board.valueAt(3, 2));
        assertEquals(2, board.valueAt(2, 2));
        assertEquals(0, board.valueAt(1, 2));
        assertEquals(8, board.getScore());
    }

    @Test
    public void fullBoardWithoutPairsCannotMove() {
        Board board = new Board();
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                board.setValue(row, col, 1 + (row + col) % 2);
            }
        }
        for (SwipeType type : SwipeType.values()) {
            assertFalse(board.canMove(type));
        }
        assertEquals(null, board.spawnTile(false));
        board.setValue(0, 0, 2);
        assertTrue(board.canMove(SwipeType.SWIPE_LEFT));
        assertFalse(board.clone().slide(SwipeType.SWIPE_UP).merges.isEmpty());
    }
}
