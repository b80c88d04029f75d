package ui.game2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import gamelogic.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The 2048 screen: a swipe on the square board merges tiles, scores and saves the board, and undo takes it back once;
 * a board with no move left ends the game; finish, leaderboard and rewards are shown buttons that answer a press.
 */
@RunWith(RobolectricTestRunner.class)
public class Game2048FragmentTest {

    private FragmentActivity activity;

    /** Starts the screen on a saved board, as Game2048Screen opens its fragment. */
    private GameStorage start(Board saved) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameStorage storage = new GameStorage(activity);
        storage.saveBoard(saved);
        Game2048Fragment fragment = (Game2048Fragment) new Game2048Screen(Robolectric.buildActivity(MainActivity.class).get()).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return storage;
    }

    /** A finger's swipe to the left through the window, from the board's right edge to its left edge. */
    private void swipeLeftOverTheBoard() {
        fingerSwipesLeft();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void fingerSwipesLeft() {
        View board = activity.findViewById(R.id.mainView);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        float y = at[1] + board.getHeight() / 2f;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + board.getWidth() * 0.9f, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + board.getWidth() * 0.1f, y, 0));
    }

    /** A control that the screen shows with its word, above 0 by 0, so that a finger can press it. */
    private View shown(int id, int word) {
        TextView control = activity.findViewById(id);
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        assertEquals(activity.getString(word), control.getText().toString());
        return control;
    }

    @Test
    public void aSwipeLeftMergesTwoTilesScoresAndSavesTheBoardAndUndoTakesItBack() {
        Board saved = new Board();
        saved.setValue(0, 1, 1);
        saved.setValue(0, 3, 1);
        GameStorage storage = start(saved);
        // a square board of sixteen tiles, sized from the screen
        ViewGroup shownBoard = activity.findViewById(R.id.mainView);
        assertTrue(shownBoard.getWidth() * 2 > activity.getWindow().getDecorView().getWidth());
        assertEquals(shownBoard.getWidth(), shownBoard.getHeight());
        assertEquals(16, shownBoard.getChildCount());
        assertTrue(shownBoard.getChildAt(15).getWidth() * 5 > shownBoard.getWidth());

        swipeLeftOverTheBoard();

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
        shown(R.id.undoButton, R.string.undo_button).performClick();
        assertEquals("0", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        assertEquals(1, storage.loadBoard().valueAt(0, 3));
        shown(R.id.undoButton, R.string.undo_button).performClick();
        assertEquals(activity.getString(R.string.cant_undo_move), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoWhileTheSwipeStillMovesShowsOnlyTheTilesOfTheBoardBeforeIt() {
        Board saved = new Board();
        saved.setValue(0, 1, 1);
        saved.setValue(0, 3, 1);
        start(saved);

        fingerSwipesLeft();
        shown(R.id.undoButton, R.string.undo_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup shownBoard = activity.findViewById(R.id.mainView);
        for (int tile = 0; tile < 16; tile++) {
            View face = ((ViewGroup) shownBoard.getChildAt(tile)).getChildAt(0);
            assertEquals("tile " + tile, tile == 1 || tile == 3, face.getBackground() != null);
        }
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

        swipeLeftOverTheBoard();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gameOverText).getVisibility());
        assertEquals(6, storage.loadBoard().valueAt(0, 0));

        shown(R.id.okButton, R.string.ok).performClick();
        assertEquals(164, storage.getBestScore());
    }

    @Test
    public void finishAsksFirstLeaderboardAsksToSignInAndRewardsAnswers() {
        start(new Board());

        shown(R.id.finishGameButton, R.string.finish).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shown(R.id.yesButton, R.string.yes);
        shown(R.id.noButton, R.string.no).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.yesButton).getVisibility());

        // nobody is signed in to Play Games here: the leaderboard asks to sign in
        shown(R.id.leaderboardButton, R.string.leaderboard).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(R.id.rewardsButton, R.string.rewards).performClick());
    }
}
