package ui.game2048;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cards.Card;
import app.packs.SquadBuilder;
import com.smoqgames.belvelin23.R;
import gamelogic.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** The 2048 screen: a swipe on the board merges tiles, scores and saves the board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Game2048FragmentTest {

    @Test
    public void aSwipeLeftMergesTwoTilesScoresAndSavesTheBoard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameStorage storage = new GameStorage(activity);
        Board saved = new Board();
        saved.setValue(0, 1, 1);
        saved.setValue(0, 3, 1);
        storage.saveBoard(saved);

        Game2048Fragment fragment = Game2048Fragment.newInstance(new Game2048Fragment.GameListener() {
            public SquadBuilder getCardSet() { return null; }
            public void saveGame(int score, Board board) { }
            public int getScore() { return 0; }
            public void openRewards() { }
            public Card getCard(int value) { return null; }
            public void showLeaderboard() { }
            public void onCardsWon(List<Integer> cardIds) { }
            public void onBigTileReached() { }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 100, 0));
        fragment.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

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
    }
}
