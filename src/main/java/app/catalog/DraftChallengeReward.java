/*
 * A pair of callbacks: one call for each answer, and one giving the chosen card for an index.
 */
package app.catalog;

import app.cards.Card;

/** Hears a transfers puzzle's answers and the card picked for its index. */
public interface DraftChallengeReward {
    void onAnswered();

    void setSelection(int index, Card selected);
}
