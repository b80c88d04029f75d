/*
 * Callback contract for a pack reward view: it exposes the reward card, claims it, and checks a
 * console value through isAllowed.
 */
package app.packs;

import app.cards.Card;

public interface PackRewardHost {
    Card getCard();

    void claimReward();

    boolean isAllowed(int console);
}
