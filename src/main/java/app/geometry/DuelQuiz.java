/*
 * Runs the duel quiz's rounds from a card pool and a random. getRound builds the next DuelRound
 * and opens it; submitAnswer or reset then closes it, adding to the score or taking a ball.
 * Callers read isRoundOver, getRoundId and getSelectedBall to drive the screen.
 */
package app.geometry;

import app.cards.Card;
import app.cards.CardPool;

import com.solvenix.dogefut23.duel.DuelQuestionType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The duel quiz: each round asks a question about four cards; a right answer scores a point,
 * a wrong one or a timeout costs one of the three balls, and the quiz ends with the last ball.
 */
public class DuelQuiz {
    private static final int BALLS = 3;

    private CardPool cards;
    private Random random;
    private DuelRound round;
    private int roundId;
    private boolean roundOver;
    private int score;
    private int balls = BALLS;

    public DuelQuiz(CardPool cards, Random random) {
        this.cards = cards;
        this.random = random;
    }

    /** Starts a new round: four cards that differ in the asked value, the answer being the highest. */
    public DuelRound getRound() {
        List<Card> all = cards.getCards();
        DuelQuestionType[] types = DuelQuestionType.values();
        DuelRound next = new DuelRound();
        next.type = types[random.nextInt(types.length)];
        next.cards = new ArrayList<>();
        Set<Integer> values = new HashSet<>();
        // Cards are drawn until cardCount of them have distinct asked values, so a repeated card
        // is refused too. The pool must hold at least that many distinct values, or the loop never
        // ends.
        while (next.cards.size() < DuelFragment.cardCount) {
            Card card = all.get(random.nextInt(all.size()));
            if (values.add(next.type.getAttributeOverall(card))) {
                next.cards.add(card);
            }
        }
        if (next.type.shouldShowAttributes()) {
            // For types that show attributes, the answer is a random card instead of the highest.
            next.answerIndex = random.nextInt(next.cards.size());
        } else {
            for (int i = 1; i < next.cards.size(); i++) {
                if (next.type.getAttributeOverall(next.cards.get(i)) > next.type.getAttributeOverall(next.cards.get(next.answerIndex))) {
                    next.answerIndex = i;
                }
            }
        }
        round = next;
        // roundId grows with each round, so a caller holding an older id can tell that its round
        // was replaced.
        roundId++;
        roundOver = false;
        return round;
    }

    public boolean isRoundOver() {
        return roundOver;
    }

    public int getRoundId() {
        return roundId;
    }

    public int getScore() {
        return score;
    }

    /** The balls left. */
    public int getSelectedBall() {
        return balls;
    }

    public boolean submitAnswer(int index) {
        // Neither submitAnswer nor reset checks roundOver, so callers must call only one of them,
        // once per round.
        roundOver = true;
        boolean correct = index == round.answerIndex;
        if (correct) {
            score++;
        } else {
            balls--;
        }
        return correct;
    }

    /** The time ran out: the round is lost. */
    public void reset() {
        roundOver = true;
        balls--;
    }
}
