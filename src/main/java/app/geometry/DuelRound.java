/*
 * One duel round: question type, shown cards and the correct card's index.
 */
package app.geometry;

import app.cards.Card;

import com.solvenix.dogefut23.duel.DuelQuestionType;

import java.util.List;

public class DuelRound {
    DuelQuestionType type;
    int answerIndex;
    List<Card> cards;
}
