/*
 * Checks DuelQuiz rounds that ask for the highest overall rating: the answer, the score and the
 * balls left. The pool's ten main cards are rated 80 to 89, so any four of them have different
 * ratings and one clear highest, and overallQuiz asserts that the seed's first round is an OVERALL
 * question before a test relies on it. A right answer leaves 3 balls, a wrong one 2, and reset
 * after it 1.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cards.Card;
import app.cards.CardPool;
import com.solvenix.dogefut23.duel.DuelQuestionType;
import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DuelQuizTest {

    /** Cards rated 80 to 89, beside the bonus cards (ids 576100 to 576110) the pool needs. */
    public static CardPool pool() {
        List<Card> all = new ArrayList<>();
        for (int id = 1; id <= 10; id++) {
            all.add(card(id, 79 + id));
        }
        for (int id = 576100; id <= 576110; id++) {
            all.add(card(id, 70));
        }
        return new CardPool(all, Collections.<Integer>emptySet(), Collections.<Integer>emptySet());
    }

    private static Card card(int id, int rating) {
        Card card = new Card();
        card.cardId = id;
        card.playerId = id;
        card.type = CardType.RARE_GOLD;
        card.rating = rating;
        return card;
    }

    /** Seeds 7 and 12 ask the overall rating first (java.util.Random is the same on every platform). */
    private static DuelQuiz overallQuiz(long seed, DuelRound[] round) {
        DuelQuiz quiz = new DuelQuiz(pool(), new Random(seed));
        // The round comes back through the one-element array because the method already returns
        // the quiz.
        round[0] = quiz.getRound();
        assertEquals(DuelQuestionType.OVERALL, round[0].type);
        return quiz;
    }

    @Test
    public void theAnswerIsTheHighestRatedOfFourDifferentCardsAndScores() {
        DuelRound[] round = new DuelRound[1];
        DuelQuiz quiz = overallQuiz(7, round);
        Set<Integer> ratings = new HashSet<>();
        for (Card card : round[0].cards) {
            ratings.add(card.rating);
        }
        // cardCount distinct ratings mean no card in the round repeats.
        assertEquals(DuelFragment.cardCount, ratings.size());
        assertEquals((int) Collections.max(ratings), round[0].cards.get(round[0].answerIndex).rating);
        assertFalse(quiz.isRoundOver());
        assertTrue(quiz.submitAnswer(round[0].answerIndex));
        assertTrue(quiz.isRoundOver());
        assertEquals(1, quiz.getScore());
        assertEquals(3, quiz.getSelectedBall());
    }

    @Test
    public void aWrongAnswerAndATimeoutEachCostABall() {
        DuelRound[] round = new DuelRound[1];
        DuelQuiz quiz = overallQuiz(12, round);
        // Adding 1 modulo the card count always gives an index other than the answer, even when
        // the answer is the last card.
        assertFalse(quiz.submitAnswer((round[0].answerIndex + 1) % round[0].cards.size()));
        assertEquals(0, quiz.getScore());
        assertEquals(2, quiz.getSelectedBall());
        // reset acts as the timeout: the round ends and a ball is lost, taking 2 to 1.
        quiz.reset();
        assertTrue(quiz.isRoundOver());
        assertEquals(1, quiz.getSelectedBall());
    }
}
