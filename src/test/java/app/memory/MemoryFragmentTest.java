/*
 * Drives MemoryFragment inside a bare FragmentActivity with stub callbacks, turning its sixteen
 * card views by clicks and reading each card's state from its first child. The createCardView stub
 * records which id each container received, so the test knows the true pairs without reading the
 * fragment's state. Every turn is followed by four seconds of looper time, so any delayed
 * turn-back has run before the face-up check.
 */
package app.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The memory board: two cards turned per move; a pair stays face up, a miss turns back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryFragmentTest {

    private static final int[] CARDS = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7, R.id.card8,
            R.id.card9, R.id.card10, R.id.card11, R.id.card12, R.id.card13, R.id.card14, R.id.card15, R.id.card16};

    /**
     * Maps each card container to the id the fragment drew into it; two containers with the same
     * id form a pair.
     */
    private final Map<ViewGroup, Integer> pairOf = new HashMap<>();
    private FragmentActivity activity;

    private ViewGroup card(int index) {
        return activity.findViewById(CARDS[index]);
    }

    /** Presses a card that the board shows, above 0 by 0. */
    private void press(int index) {
        ViewGroup card = card(index);
        assertTrue("a shown card", card.isShown() && card.getWidth() > 0 && card.getHeight() > 0);
        card.performClick();
    }

    private void turn(int first, int second) {
        press(first);
        press(second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private boolean faceUp(int index) {
        // The first child is the view added by the stub's createCardView, and its visibility is
        // taken to mean the card is face up.
        return card(index).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aMissTurnsBothCardsBackAndAFoundPairStaysUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemoryFragment fragment = MemoryFragment.newInstance(new MemoryFragment.MemoryCallbacks() {
            // Only createCardView does any work; the other callbacks return fixed values or do
            // nothing.
            public int getLimit() { return 0; }
            public void submitScore(int score) { }
            public void setTier(int score) { }
            public void openLeaderboard() { }
            public void playAgain() { }
            public void openPackOpening() { }
            public void showHelp() { }
            public String getPackName() { return ""; }
            public View createCardView(int id, boolean first, ViewGroup cardContainer) {
                pairOf.put(cardContainer, id);
                View view = new View(cardContainer.getContext());
                cardContainer.addView(view);
                return view;
            }
        });
        // commitNow attaches the fragment synchronously, and the idle afterwards runs anything it
        // posted while laying out the board.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // turn the cards two by two: each card is seen once; a miss leaves both face down
        int misses = 0;
        // Pressing cards in index order (0 with 1, 2 with 3 and so on) turns each card exactly
        // once.
        for (int i = 0; i < CARDS.length; i += 2) {
            turn(i, i + 1);
            boolean pair = pairOf.get(card(i)).equals(pairOf.get(card(i + 1)));
            assertEquals(pair, faceUp(i));
            assertEquals(pair, faceUp(i + 1));
            misses += pair ? 0 : 1;
        }
        // After eight moves the score reads 8, and after one more move it reads 9, so the score
        // counts moves. At least two misses means the board is not dealt in pair order, so the
        // second part has a face-down pair to find.
        assertTrue(misses >= 2);
        TextView score = activity.findViewById(R.id.score);
        assertEquals("8", score.getText().toString());

        // turn a missed card with its partner: both stay face up, and turning them again is no move
        int first = 0;
        // The first face-down card is a missed one, and its partner lies at a higher index because
        // every lower card is face up.
        while (faceUp(first)) {
            first++;
        }
        int second = first + 1;
        while (!pairOf.get(card(second)).equals(pairOf.get(card(first)))) {
            second++;
        }
        turn(first, second);
        assertTrue(faceUp(first) && faceUp(second));
        assertEquals("9", score.getText().toString());
        // Turning two cards that are already face up leaves the score at 9, so it does not count
        // as a move.
        turn(first, second);
        assertEquals("9", score.getText().toString());
    }
}
