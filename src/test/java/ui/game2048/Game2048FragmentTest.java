package ui.game2048;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import gamelogic.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The 2048 screen: a swipe on the board merges tiles, scores and saves the board, and undo takes it back once; a board with no move left ends the game. */
@RunWith(RobolectricTestRunner.class)
public class Game2048FragmentTest {

    private FragmentActivity activity;
    private Game2048Fragment fragment;

    /** Starts the screen on a saved board, as Game2048Screen opens its fragment. */
    private GameStorage start(Board saved) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameStorage storage = new GameStorage(activity);
        storage.saveBoard(saved);
        fragment = (Game2048Fragment) new Game2048Screen(Robolectric.buildActivity(MainActivity.class).get()).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return storage;
    }

    private void swipe(float fromX, float toX) {
        fragment.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        fragment.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aSwipeLeftMergesTwoTilesScoresAndSavesTheBoardAndUndoTakesItBack() {
        Board saved = new Board();
        saved.setValue(0, 1, 1);
        saved.setValue(0, 3, 1);
        GameStorage storage = start(saved);

        swipe(600, 0);

        assertEquals("4", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        Board board = storage.loadBoard();
        assertEquals(2, board.valueAt(0, 0));
        assertEquals(4, board.getScore());
        int tiles = 0;
        for (int row = 0; row < Board.SIZE; row++) {
            for (int col = 0; col < Board.SIZE; col++) {
                tiles += board.valueAt(row, col) > 0 ? 1 : 0;
            }
        }
        assertEquals("the merged tile and one new tile", 2, tiles);

        // undo puts the board before the swipe back, once; then there is no move to take back
        activity.findViewById(R.id.undoButton).performClick();
        assertEquals("0", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        assertEquals(1, storage.loadBoard().valueAt(0, 3));
        activity.findViewById(R.id.undoButton).performClick();
        assertEquals(activity.getString(R.string.cant_undo_move), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBoardWithNoMoveLeftEndsTheGameAndKeepsTheBestScore() {
        // row 0 merges once, leaving one cell for the new tile; the other rows alternate 3 and 4
        int[][] values = {{5, 5, 3, 4}, {3, 4, 3, 4}, {4, 3, 4, 3}, {3, 4, 3, 4}};
        Board saved = new Board();
        for (int row = 0; row < Board.SIZE; row++) {
            for (int col = 0; col < Board.SIZE; col++) {
                saved.setValue(row, col, values[row][col]);
            }
        }
        saved.setScore(100);
        GameStorage storage = start(saved);

        swipe(600, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gameOverText).getVisibility());
        assertEquals(6, storage.loadBoard().valueAt(0, 0));

        activity.findViewById(R.id.okButton).performClick();
        assertEquals(164, storage.getBestScore());
    }
}
